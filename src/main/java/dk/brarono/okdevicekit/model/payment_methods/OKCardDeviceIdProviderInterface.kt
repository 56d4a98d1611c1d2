/*
 * Supplies the device identifier as a Promise whose first type argument is String.
 */
package dk.brarono.okdevicekit.model.payment_methods

import dk.brarono.componentkit3.Promise

interface OKCardDeviceIdProviderInterface {

    fun deviceId(): Promise<String, Throwable, Any?>
}
