package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

/**
 * PINs are keyed by payment authorization ID. Store, read and clear must use the same ID.
 */
interface PinStorageComponentInterface {
    /**
     * Store the PIN for the associated payment authorization.
     */
    fun storePin(pin: String, paymentAuthorizationID: String)

    fun getStoredPin(paymentAuthorizationID: String): Promise<String?, Exception, Any?>

    /**
     * Clear any stored pin for the associated payment authorization.
     */
    fun clearPin(paymentAuthorizationID: String)
}
