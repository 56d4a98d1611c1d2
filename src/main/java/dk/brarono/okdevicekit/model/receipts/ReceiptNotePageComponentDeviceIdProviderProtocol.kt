package dk.brarono.okdevicekit.model.receipts

import dk.brarono.componentkit3.Promise

/**
 * The component does not care about how the device Id is obtained
 */
interface ReceiptNotePageComponentDeviceIdProviderProtocol {

    /**
     * Implementations hand the id back through the returned Promise, possibly later.
     */
    fun deviceId(): Promise<String, Throwable, Any?>
}
