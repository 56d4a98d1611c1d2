package app.map

import dk.brarono.componentkit3.Component
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent
import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import java.util.WeakHashMap
import pointofinterest.PointOfInterestCardModeComponentProtocol

class PointOfInterestCardComponent : Component(), PointOfInterestCardModeComponentProtocol {
    private val weakCache = WeakHashMap<ObserverKey, Promise<Any?, Throwable, PointOfInterestCardModeComponent.Mode>>()
    /**
     * Stays normal until setMode runs.
     */
    private var mode: PointOfInterestCardModeComponent.Mode = PointOfInterestCardModeComponent.Mode.normal

    /**
     * The assignment is made inside async rather than directly in the caller.
     */
    override fun setMode(mode: PointOfInterestCardModeComponent.Mode) {
        this.async {
            this@PointOfInterestCardComponent.mode = mode
            for (promise in weakCache.values) {
                promise.notify(mode)
            }
        }
    }

    /**
     * The observer is sent the current mode at once and every mode set after it; observing again
     * with the same key replaces the earlier promise. Callers run this inside async.
     */
    fun addModeObserver(observerKey: ObserverKey, promise: Promise<Any?, Throwable, PointOfInterestCardModeComponent.Mode>) {
        weakCache[observerKey] = promise
        promise.notify(mode)
    }
}
