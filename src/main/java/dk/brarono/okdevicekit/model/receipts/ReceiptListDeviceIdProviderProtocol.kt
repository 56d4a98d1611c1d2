/*
 * Contract that asynchronously yields the device id string for the receipt list, or fails with a
 * Throwable.
 */
package dk.brarono.okdevicekit.model.receipts

import dk.brarono.componentkit3.Promise

interface ReceiptListDeviceIdProviderProtocol {
    fun deviceId(): Promise<String, Throwable, Any?>
}
