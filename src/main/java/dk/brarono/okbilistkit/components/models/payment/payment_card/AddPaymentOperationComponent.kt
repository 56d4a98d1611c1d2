/*
 * The steps of adding a payment card, each reporting through a promise: setup, then initialize for
 * a device, then obtainDetail and finalize. The last two both take a PaymentRegistrationContext,
 * and finalize also takes a PIN hash.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Promise

interface AddPaymentOperationComponent {
    fun setup()

    suspend fun initialize(deviceId: String): Promise<Any?, Throwable, Any?>
    fun obtainDetail(deviceId: String, request: PaymentRegistrationContext): Promise<Any?, Throwable, Any?>

    suspend fun finalize(
        deviceId: String,
        pinHash: String,
        request: PaymentRegistrationContext
    ): Promise<Any?, Throwable, Any?>
}
