/*
 * Backs both interfaces with one MutableStateFlow: notify writes to it, and observers read a
 * read-only view.
 */
package dk.brarono.evcharging.remote.model.locations.location_request_watcher

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class EVChargingLocationRequestWatcherImpl: EVChargingLocationRequestWatcher, EVChargingLocationRequestStateNotifier {

    private val _lrWatcherFlow = MutableStateFlow<EVChargingLocationRequestEvent>(
        EVChargingLocationRequestEvent.IDLE
    )

    override val evChargingLocationsRequestWatcherFlow:  StateFlow<EVChargingLocationRequestEvent> = _lrWatcherFlow.asStateFlow()

    override fun notify(event: EVChargingLocationRequestEvent) {
        // Equal consecutive events, e.g. LOADING twice, emit once, since StateFlow skips values
        // equal to the current.
        _lrWatcherFlow.value = event
    }
}
