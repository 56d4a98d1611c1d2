/*
 * Contract for finding stations: read the saved map filter and save a new one, and observe
 * filtered stations under a key until stopped with that key. Callers can also retry after a
 * station error and clear the cached filtered list.
 */
package dk.brarono.okbilistkit.components.models.station

import app.common.ObserverKey
import dk.brarono.okbilistkit.entities.find.FindStationSettings
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.StationFacility
import java.io.IOException

interface FindStationComponentInterface  {

    fun findStationSettings(): Promise<FindStationSettings, IOException, Any?>

    fun observeStations(key: ObserverKey, filter: StationFacility, allFilterProducts: List<StationFacility>): Promise<FindStationObserverResult, Throwable, Any?>

    fun stopObserveStations(key: ObserverKey)

    fun retryStationsAfterError()

    fun resetFilteredStations()

    fun setMapFilterTo(filter: MapFilter)

}
