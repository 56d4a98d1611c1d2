/*
 * Holds the current charging-location selection and pushes it to observers through promises.
 * observe registers one promise per ObserverKey and sends it the current state. update stores a
 * new state and notifies every registered promise, but only when the new state differs from the
 * stored one. Both steps run on the component's async queue, so the returned promise gets its
 * first value later.
 */
package shape.dk.okbil.pages.find.point_of_interest_card

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.HashMap

class EVChargingLocationMapSelectionStateComponent :
    Component(), EVChargingLocationMapSelectionStateComponentProtocol {
    private val observers = HashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()
    private var current: EVChargingLocationMapSelectionState = EVChargingLocationMapSelectionState.unselected

    override fun observe(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        async {
            observers[observerKey] = promise
            promise.notify(current)
        }

        return promise
    }

    override fun update(state: EVChargingLocationMapSelectionState) {
        async {
            if (current != state) {
                current = state

                for (promise in observers.values) {
                    promise.notify(state)
                }
            }
        }
    }
}
