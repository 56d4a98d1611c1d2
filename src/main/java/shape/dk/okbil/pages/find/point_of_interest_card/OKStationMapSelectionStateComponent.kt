/*
 * Holds the current station selection and pushes it to observers through promises kept in a
 * WeakHashMap. An entry drops once its ObserverKey is no longer strongly reachable elsewhere.
 * observe stores the promise and sends it the current state. update notifies every stored promise
 * only when the new state differs, and both steps run on the component's async queue.
 */
package shape.dk.okbil.pages.find.point_of_interest_card

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.WeakHashMap

class OKStationMapSelectionStateComponent :
    Component(), OKStationMapSelectionStateComponentProtocol {
    private val observers = WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()
    private var current: OKStationMapSelectionState = OKStationMapSelectionState.unselected

    override fun observe(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        async {
            observers[observerKey] = promise
            promise.notify(current)
        }

        return promise
    }

    override fun update(state: OKStationMapSelectionState) {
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
