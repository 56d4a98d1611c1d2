/*
 * Sealed device-token failures, one singleton per step (saving, registering, retrieving) plus a
 * catch-all Unknown.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class OSDeviceTokenError : HandleableException() {
    object SavingToken : OSDeviceTokenError()
    object RegisteringToken : OSDeviceTokenError()
    object RetrievingToken : OSDeviceTokenError()
    object Unknown : OSDeviceTokenError()
}
