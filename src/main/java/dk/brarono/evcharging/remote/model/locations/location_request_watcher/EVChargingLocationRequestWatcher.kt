/*
 * The read side: exposes the current request event as an observable StateFlow.
 */
package dk.brarono.evcharging.remote.model.locations.location_request_watcher

import kotlinx.coroutines.flow.StateFlow

public interface EVChargingLocationRequestWatcher {

    public val evChargingLocationsRequestWatcherFlow: StateFlow<EVChargingLocationRequestEvent>
}
