package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.PaymentCard

/**
 * Request layer returning a List, so duplicate cards are not collapsed here as they are in the
 * Set-based protocol.
 */
interface PSPRequestComponentProtocol {
    suspend fun getPspPaymentMethodList(): Result<List<PaymentCard>, AddPaymentCardError>
    suspend fun delete(paymentMethod: PaymentCard): Result<Unit, PSPError>
    suspend fun update(paymentCard: PaymentCard): Result<PaymentCard, AddPaymentCardError>
}
