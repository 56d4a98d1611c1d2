package dk.brarono.okbilistkit.components.models.station

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface StationSortComponentInterface {

    fun setupLocationObserving()

    fun stopLocationObserving()

    fun retryStationsAfterError()

    fun sortedOKStations(key: ObserverKey): Promise<StationSelectResult, StationSelectError, Nothing>

    /**
     * Stops deliveries to the observer registered under this key through sortedOKStations.
     */
    fun removeObserver(key: ObserverKey)
}
