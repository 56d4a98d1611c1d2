package app.evcharging.model;

import dk.brarono.evcharging.shared.entities.EVSource;

import java.util.List;

import fx.b_2;

public abstract class DefaultEVSources
{
    /**
     * Shared source filters: OK alone, or OK together with Roaming.
     */
    public static final List okSources;
    public static final List okAndRoamingSources;
    static
    {
        okSources = b_2.j(EVSource.OK);

        EVSource[] sources = {EVSource.OK, EVSource.Roaming};
        okAndRoamingSources = b_2.k(sources);
    }
}
