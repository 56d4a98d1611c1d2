/*
 * Keeps one parking pin state and pushes it to promises registered per observer key. Observing
 * stores the promise and notifies it at once with the current state, an update replaces the state
 * and notifies every stored promise, and stopping removes the key. Each of these steps runs in an
 * async block.
 */
package dk.brarono.okbilistkit.components.models.parking

import app.chargers.createPromiseFor
import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.WeakHashMap

class ParkingPinStateComponent : Component(), ParkingPinStateComponentProtocol {

    /**
     * Weak keys let an entry vanish once its key is no longer referenced elsewhere, even without
     * stopObserveParkingPinState.
     */
    private val observers = WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()
    private var currentPinState: ParkingPinState = ParkingPinState.outside

    private fun notifyObservers(state: ParkingPinState) {
        observers.forEach { entry ->
            entry.value.notify(state)
        }
    }

    override fun observeParkingPinState(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        val response = observerKey.createPromiseFor("observerKey")

        async {
            observers[observerKey] = response
            response.notify(currentPinState)
        }

        return response
    }



    override fun stopObserveParkingPinState(observerKey: ObserverKey) {
        async {
            observers.remove(observerKey)
        }
    }

    override fun updateParkingPinState(stateUpdate: ParkingPinState) {
        async {
            currentPinState = stateUpdate
            notifyObservers(stateUpdate)
        }
    }
}
