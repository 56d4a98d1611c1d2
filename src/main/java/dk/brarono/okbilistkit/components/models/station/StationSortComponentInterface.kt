/*
 * Declares a component that sorts stations while location is observed, with start, stop and retry
 * calls plus subscription by observer key.
 */
package dk.brarono.okbilistkit.components.models.station

import android.util.Pair
import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.StationProtocol

interface StationSortComponentInterface {

    fun setupLocationObserving()

    fun stopLocationObserving()

    fun retryStationsAfterError()

    /**
     * Sorted results arrive as progress values: a Pair of the station list and a map keyed by Int,
     * either of which may be null.
     */
    fun sortedOKStations(key: ObserverKey): Promise<Any?, Throwable, Pair<List<StationProtocol>?, HashMap<Int, StationProtocol>?>>

    fun removeObserver(key: ObserverKey)
}
