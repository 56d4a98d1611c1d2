/*
 * Defines a suspending call that sends a card token and display name and yields the updated
 * payment card or an add-card error.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card.psp

import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardError
import dk.brarono.okdevicekit.entities.PaymentCard

interface PSPUpdateRequestComponent {
    suspend fun update(token: String, name: String): Result<PaymentCard, AddPaymentCardError>
}
