/*
 * Contract for registering or dropping a promise bound to a key, and for reporting app background
 * and foreground transitions.
 */
package dk.brarono.okbilistkit.components.models.application.lifecycle

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface LifeCycleEventsObserverComponentInterface {

    fun observeLifeCycle(key: ObserverKey): Promise<Any?, Throwable, Any?>

    fun stopObserving(key: ObserverKey)

    fun onAppBackgrounded()

    fun onAppForegrounded()
}
