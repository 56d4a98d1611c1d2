/*
 * Sets out the OK station API: one-shot promise queries, observer registration keyed by
 * ObserverKey, and fire-and-forget commands that refresh, invalidate or change the allowed station
 * types.
 */
package dk.brarono.okstationskit.models

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.entities.StationType

interface OKStationsComponentProtocol {
    // Station Data
    fun getOKStations(): Promise<List<StationProtocol>?, Throwable, Any?>
    fun invalidateCache()
    fun okStationWith(id: Int): Promise<StationProtocol?, Throwable, Any?>
    fun okStations(key: ObserverKey): Promise<List<StationProtocol>?, Throwable, List<StationProtocol>?>
    fun retryStationsAfterError()
    fun update(allowedStationTypes: List<StationType>)
    fun updateOKStations()
}
