/*
 * Keeps the latest LifecycleEvents value and passes it to notify on every registered observer's
 * promise. observeLifeCycle stores one promise per key and notifies it with the current value
 * straight away. onAppBackgrounded and onAppForegrounded set the value, then pass it to every
 * stored promise. All of this runs inside async blocks.
 */
package dk.brarono.okbilistkit.components.models.application.lifecycle

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.WeakHashMap

class LifeCycleEventsObserverComponent: Component(), LifeCycleEventsObserverComponentInterface {

    /**
     * Keys are held weakly, so an entry can disappear once nothing else references its
     * ObserverKey, even if stopObserving is never called.
     */
    private val observers = WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()
    /**
     * Starts as background, so an observer that registers before either callback first receives
     * background.
     */
    private var isAppInForeground: LifecycleEvents = LifecycleEvents.background

    override fun observeLifeCycle(key: ObserverKey): Promise<Any?, Throwable, Any?> {
        var observerPromise = Promise<Any?, Throwable, Any?>()

        async {
            // Registering again with an equal key replaces the earlier promise, which then gets no
            // further notifications.
            observers[key] = observerPromise
            observerPromise.notify(isAppInForeground)
        }

        return observerPromise
    }

    override fun stopObserving(key: ObserverKey) {
        async {
            observers.remove(key)
        }
    }

    override fun onAppBackgrounded() {
        async {
            isAppInForeground = LifecycleEvents.background
            notifyObservers(isAppInForeground)
        }
    }

    override fun onAppForegrounded() {
        async {
            isAppInForeground = LifecycleEvents.foreground
            notifyObservers(isAppInForeground)
        }
    }

    private fun notifyObservers(lifecycle:LifecycleEvents) {
        for (key in observers.keys) {
            observers[key]?.notify(lifecycle)
        }
    }
}
