/*
 * Builds a new EVChargingStationIdLookupComponent on each get() from one stored e_2, casting its
 * result to the lookup request protocol; newInstance takes that protocol directly instead.
 */
package dk.brarono.evcharging.remote.model.stations;

import dagger.internal.e_2;

public final class EVChargingStationIdLookupComponent_Factory implements e_2 {
    private final e_2 evChargingStationIdLookupRequestProvider;

    public static EVChargingStationIdLookupComponent_Factory create(e_2 provider) {
        return new EVChargingStationIdLookupComponent_Factory(provider);
    }

    public static EVChargingStationIdLookupComponent newInstance(EVChargingStationIdLookupRequestComponentProtocol eVChargingStationIdLookupRequestComponentProtocol) {
        return new EVChargingStationIdLookupComponent(eVChargingStationIdLookupRequestComponentProtocol);
    }

    private EVChargingStationIdLookupComponent_Factory(e_2 provider) {
        this.evChargingStationIdLookupRequestProvider = provider;
    }

    @Override
    public EVChargingStationIdLookupComponent get() {
        // The stored e_2 is queried anew on every call, so each component receives whatever that
        // source returns at that moment.
        return newInstance((EVChargingStationIdLookupRequestComponentProtocol) this.evChargingStationIdLookupRequestProvider.get());
    }
}
