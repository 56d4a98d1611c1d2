/*
 * Builds a new EVChargingStationsComponent on every get() from three stored e_2 values: the
 * request protocol, the stations cache and the connector status component. create() and the
 * private constructor take them in that order, which differs from the alphabetical field order. If
 * the arguments are swapped at the call site, a field gets the wrong object and get() fails at the
 * cast.
 */
package dk.brarono.evcharging.remote.model.stations;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusComponentProtocol;
import dk.brarono.evcharging.remote.model.stations.cache.EVChargingStationsCacheProtocol;

public final class EVChargingStationsComponent_Factory implements e_2 {
    private final e_2 cacheProvider;
    private final e_2 connectorStatusComponentProvider;
    private final e_2 requestComponentProvider;

    public static EVChargingStationsComponent_Factory create(e_2 provider, e_2 provider2, e_2 provider3) {
        return new EVChargingStationsComponent_Factory(provider, provider2, provider3);
    }

    public static EVChargingStationsComponent newInstance(EVChargingStationsRequestProtocol eVChargingStationsRequestProtocol, EVChargingStationsCacheProtocol eVChargingStationsCacheProtocol, EVConnectorStatusComponentProtocol eVConnectorStatusComponentProtocol) {
        return new EVChargingStationsComponent(eVChargingStationsRequestProtocol, eVChargingStationsCacheProtocol, eVConnectorStatusComponentProtocol);
    }

    private EVChargingStationsComponent_Factory(e_2 provider, e_2 provider2, e_2 provider3) {
        this.requestComponentProvider = provider;
        this.cacheProvider = provider2;
        this.connectorStatusComponentProvider = provider3;
    }

    @Override
    public EVChargingStationsComponent get() {
        // Java evaluates the arguments left to right, so the request, cache and connector status
        // sources are queried in that order.
        return newInstance((EVChargingStationsRequestProtocol) this.requestComponentProvider.get(), (EVChargingStationsCacheProtocol) this.cacheProvider.get(), (EVConnectorStatusComponentProtocol) this.connectorStatusComponentProvider.get());
    }
}
