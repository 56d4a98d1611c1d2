/*
 * Builds AppEVLocationAtStationProvider instances in the Dagger factory style. create stores two
 * e_2 suppliers, and each get call pulls one value from each and passes both to newInstance, which
 * calls the constructor. newInstance can also be called directly when both dependencies are
 * already at hand.
 */
package shape.dk.okbil.pages.find.station;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;

import app.bindings.DebugFeatureFlags;

public final class AppEVLocationAtStationProvider_Factory implements e_2 {
    /**
     * Its get result is cast to EVChargingComponentProtocol and becomes the second constructor
     * argument.
     */
    private final e_2 evChargingFeatureProvider;
    /**
     * Its get result is cast to DebugFeatureFlags and becomes the first constructor argument. If
     * it yields any other type, get throws ClassCastException.
     */
    private final e_2 evChargingRoamingFeatureAvailabilityProvider;

    private AppEVLocationAtStationProvider_Factory(e_2 evChargingRoamingFeatureAvailabilityProvider, e_2 evChargingFeatureProvider) {
        this.evChargingRoamingFeatureAvailabilityProvider = evChargingRoamingFeatureAvailabilityProvider;
        this.evChargingFeatureProvider = evChargingFeatureProvider;
    }

    public static AppEVLocationAtStationProvider_Factory create(e_2 evChargingRoamingFeatureAvailabilityProvider, e_2 evChargingFeatureProvider) {
        return new AppEVLocationAtStationProvider_Factory(evChargingRoamingFeatureAvailabilityProvider, evChargingFeatureProvider);
    }

    public static AppEVLocationAtStationProvider newInstance(DebugFeatureFlags debugFeatureFlags, EVChargingComponentProtocol eVChargingComponentProtocol) {
        return new AppEVLocationAtStationProvider(debugFeatureFlags, eVChargingComponentProtocol);
    }

    @Override
    public AppEVLocationAtStationProvider get() {
        return newInstance((DebugFeatureFlags) this.evChargingRoamingFeatureAvailabilityProvider.get(), (EVChargingComponentProtocol) this.evChargingFeatureProvider.get());
    }
}
