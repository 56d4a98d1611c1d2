package charging

import chargingmodels.LocationsQuery
import chargingmodels.LocationsReady
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import kotlinx.coroutines.Dispatchers
import loadresults.LoadResult

/**
 * The charging screens' data: the stations at charging locations come from the EV charging
 * component, and [remoteSessions] holds the sessions followed on the server.
 */
class DefaultChargingRepository(private val chargingComponent: EVChargingComponentProtocol) {
    val remoteSessions = RemoteSessions()

    /** The stations at the query's locations, as a finished load; the component's error otherwise. */
    fun loadLocations(query: LocationsQuery): Promise<LoadResult, Throwable, Any?> =
        chargingComponent.chargingStations(query.locations)
            .mapValue({ stations -> LoadResult(LocationsReady(stations)) }, Dispatchers.Default)
}
