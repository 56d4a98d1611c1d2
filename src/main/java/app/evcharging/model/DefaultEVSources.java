package app.evcharging.model;

import dk.brarono.evcharging.shared.entities.EVSource;

import java.util.List;

import fx.b_2;

public abstract class DefaultEVSources
{
    /**
     * Shared source filters: OK alone, or OK together with Roaming.
     */
    public static final List<EVSource> okSources;
    public static final List<EVSource> okAndRoamingSources;
    /**
     * The values of okSources, as a search request names its location sources.
     */
    public static final List<String> sources;
    static
    {
        okSources = b_2.j(EVSource.OK);
        sources = b_2.j(EVSource.OK.getValue());

        EVSource[] sources = {EVSource.OK, EVSource.Roaming};
        okAndRoamingSources = b_2.k(sources);
    }
}
