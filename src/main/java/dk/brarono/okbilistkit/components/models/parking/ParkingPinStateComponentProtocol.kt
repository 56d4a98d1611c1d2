/*
 * Declares observing, unobserving and updating of the parking pin state, with observers identified
 * by an ObserverKey.
 */
package dk.brarono.okbilistkit.components.models.parking

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface ParkingPinStateComponentProtocol {
    fun observeParkingPinState(observerKey: ObserverKey): Promise<Any?, Throwable, Any?>
    fun stopObserveParkingPinState(observerKey: ObserverKey)
    fun updateParkingPinState(stateUpdate: ParkingPinState)
}
