package dk.brarono.okbilistkit.components.models.payment.payment_method_details

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result

/**
 * Success means the method may be deleted; failure carries the denial reason.
 */
interface PaymentMethodDeletePermissionComponentProtocol {

    /**
     * if the payment method selected is valid for deletion.
     */
    fun canDeletePaymentMethodWith(token: String, cardNumber: String): Promise<Unit, PaymentMethodDeletePermissionError, Any?>
}
