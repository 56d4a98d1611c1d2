/*
 * Contract for checking whether the current device has previously parked, delivered through a
 * promise.
 */
package dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding

import dk.brarono.componentkit3.Promise

interface DeviceParkingPurchaseRequestComponentProtocol {
    fun hasPreviouslyParked(): Promise<Boolean, Throwable, Any?>
}
