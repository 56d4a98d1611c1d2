package dk.brarono.evcharging.remote.model.stations

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsError
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVSource
import app.evcharging.model.EVIdentifier

/**
 * The observing chargingStation overload takes an ObserverKey; pass the same key to
 * stopObservingChargingStation. forceFetch has a default but is followed by parameters without
 * one, so callers relying on the default must name the later arguments.
 */
interface EVChargingStationsComponentProtocol {

    /**
     * Returns all charging stations.
     */
    fun chargingStations() : Promise<List<EVChargingStation>, EVChargingStationsError, Any?>

    /**
     * Returns a chargingstation for a provided [EVIdentifier]
     */
    fun chargingStation(
        chargingStationId: EVIdentifier,
        source: EVSource,
        observerKey: ObserverKey,
        forceFetch: Boolean = false,
        subscribeToConnectorStatus: Boolean,
        handleNetworkErrors: Boolean
    ) : Promise<EVChargingStation?, EVChargingStationsError, Any?>

    /**
     * Returns a chargingstation for a provided [EVIdentifier]
     */
    fun chargingStation(
        chargingStationId: EVIdentifier,
        source: EVSource,
        handleNetworkErrors: Boolean
    ) : Promise<EVChargingStation, EVChargingStationsError, Any?>

    /**
     * Stops observing the charging station.
     *
     * @param[observerKey] for the observerkey.
     */
    fun stopObservingChargingStation(observerKey: ObserverKey)

    /**
     * Returns all charging stations in [chargingStationIds].
     */
    fun chargingStations(chargingStationIds: List<EVChargingLocation>) : Promise<List<EVChargingStation>, EVChargingStationsError, Any?>

    /**
     * Fetches the charging station for the specified [okStationId]
     */
    fun chargingStation(okStationId: Int) : Promise<EVChargingStation?, EVChargingStationsError, Any?>
}
