package app.identity

import app.common.ObserverKey
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs [initialize] once, in [scope], as soon as the lifecycle component reports the app's state
 * to [key] (it reports the current state at once), then stops observing under that key.
 */
internal fun LifeCycleEventsObserverComponentInterface.handleInitialization(
    key: ObserverKey,
    scope: CoroutineScope,
    initialize: () -> Unit
) {
    var initialized = false
    observeLifeCycle(key).onNotification(Dispatchers.Unconfined) {
        if (!initialized) {
            initialized = true
            stopObserving(key)
            scope.launch { initialize() }
        }
    }
}
