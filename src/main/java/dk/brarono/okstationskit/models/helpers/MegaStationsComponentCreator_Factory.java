/*
 * Creates a MegaStationsComponentCreator from a StationsComponentFactory and a
 * MegaStationsRecalculationTrigger, each obtained from its own stored provider on every get(). The
 * stations factory always comes first and the recalculation trigger second, and create,
 * newInstance and the constructor all keep that order.
 */
package dk.brarono.okstationskit.models.helpers;

import dagger.internal.e_2;

import dk.brarono.okstationskit.models.stations.StationsComponentFactory;
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsRecalculationTrigger;

public final class MegaStationsComponentCreator_Factory implements e_2 {
    private final e_2 megaStationsRecalculationTriggerProvider;
    private final e_2 stationsComponentFactoryProvider;

    private MegaStationsComponentCreator_Factory(e_2 stationsComponentFactoryProvider, e_2 megaStationsRecalculationTriggerProvider) {
        this.stationsComponentFactoryProvider = stationsComponentFactoryProvider;
        this.megaStationsRecalculationTriggerProvider = megaStationsRecalculationTriggerProvider;
    }

    public static MegaStationsComponentCreator_Factory create(e_2 stationsComponentFactoryProvider, e_2 megaStationsRecalculationTriggerProvider) {
        return new MegaStationsComponentCreator_Factory(stationsComponentFactoryProvider, megaStationsRecalculationTriggerProvider);
    }

    /**
     * Direct construction path with no providers, for callers that already hold both a stations
     * factory and a trigger.
     */
    public static MegaStationsComponentCreator newInstance(StationsComponentFactory stationsComponentFactory, MegaStationsRecalculationTrigger megaStationsRecalculationTrigger) {
        return new MegaStationsComponentCreator(stationsComponentFactory, megaStationsRecalculationTrigger);
    }

    /**
     * Reads the stations-factory provider before the trigger provider, casting each; nothing is
     * cached, so repeated calls each build a new creator.
     */
    @Override
    public MegaStationsComponentCreator get() {
        return newInstance((StationsComponentFactory) this.stationsComponentFactoryProvider.get(), (MegaStationsRecalculationTrigger) this.megaStationsRecalculationTriggerProvider.get());
    }
}
