package torsaria.UIComponents

import dk.brarono.componentkit3.Promise

/**
 * Both queries are keyed by payment authorization ID: whether and how the PIN is stored, and what
 * must be passed to read it back.
 */
interface PaymentAuthorizationInformationComponentInterface {
    fun requiredAuthenticationToAccessStoredPin(paymentAuthorizationID: String): Promise<RequirementType, Throwable, Any?>
    fun shouldStorePin(paymentAuthorizationID: String): Promise<PinSavePinInformationType, Throwable, Any?>
}
