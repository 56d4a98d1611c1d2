package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterVisaMastercardInitializeResult
import dk.brarono.okdevicekit.entities.PaymentCard

/**
 * Visa and Mastercard registration calls, both failing with AddPaymentCardError.
 * Registering takes a device ID, transaction ID and pincode.
 */
interface VisaMasterCardRegisterRequestComponent {
    fun registerVisaMastercard(deviceId: String, transactionID: String, pincode: String): Promise<PaymentCard, AddPaymentCardError, Any?>
    fun initRegistrationForVisaMastercard(): Promise<RegisterVisaMastercardInitializeResult, AddPaymentCardError, Any?>
}
