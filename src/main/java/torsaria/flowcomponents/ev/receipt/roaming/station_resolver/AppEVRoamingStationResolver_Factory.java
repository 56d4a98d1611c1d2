/*
 * Builds AppEVRoamingStationResolver objects around an EVChargingComponentProtocol read from a
 * stored source. create stores the source once; get reads it on every call and constructs a new
 * resolver through newInstance.
 */
package torsaria.flowcomponents.ev.receipt.roaming.station_resolver;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;

/**
 * Dependency injection for the AppEVRoamingStationResolver.
 */
public final class AppEVRoamingStationResolver_Factory implements e_2 {
    private final e_2 evChargingComponentProvider;

    private AppEVRoamingStationResolver_Factory(e_2 evChargingComponentProvider) {
        this.evChargingComponentProvider = evChargingComponentProvider;
    }

    public static AppEVRoamingStationResolver_Factory create(e_2 evChargingComponentProvider) {
        return new AppEVRoamingStationResolver_Factory(evChargingComponentProvider);
    }

    /**
     * Static path for callers that already hold the charging component, bypassing the stored
     * source.
     */
    public static AppEVRoamingStationResolver newInstance(EVChargingComponentProtocol ecc) {
        return new AppEVRoamingStationResolver(ecc);
    }

    @Override
    public AppEVRoamingStationResolver get() {
        return newInstance((EVChargingComponentProtocol) this.evChargingComponentProvider.get());
    }
}
