/*
 * Sends navigation events to collectors of a shared flow. Each event is emitted in a coroutine
 * launched on the app scope, so callers never suspend. resetNavigationSetupFlow sends
 * ResetDestinations.
 */
package app.evcharging.navigation

import coroutines.AppCoroutineScopeProvider
import coroutines.CoroutineScopeHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class NavigationEventSender (
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider
): Marker {
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val eventChannel = MutableSharedFlow<Placeholder>()
    val eventChannelAlias = eventChannel

    fun emit(event: Placeholder) {
        (appCoroutineScopeProvider as CoroutineScopeHolder).scope.launch {
            eventChannel.emit(event)
        }
    }

    override fun resetNavigationSetupFlow() {
        emit(ResetDestinations)
    }
}
