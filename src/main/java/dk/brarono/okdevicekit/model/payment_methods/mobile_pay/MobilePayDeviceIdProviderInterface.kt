/*
 * Contract that asynchronously yields a device id string or fails with a Throwable.
 */
package dk.brarono.okdevicekit.model.payment_methods.mobile_pay

import dk.brarono.componentkit3.Promise

interface MobilePayDeviceIdProviderInterface {

    fun deviceId(): Promise<String, Throwable, Any?>
}
