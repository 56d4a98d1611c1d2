/*
 * Promise-based contract for deleting and updating a LegacyPaymentCard, where each call can fail
 * with PaymentCardError.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.LegacyPaymentCard

interface PaymentCardComponentInterface {
    fun delete(paymentCard: LegacyPaymentCard): Promise<Unit, PaymentCardError, Any?>
    fun update(paymentCard: LegacyPaymentCard): Promise<LegacyPaymentCard, PaymentCardError, Any?>
}
