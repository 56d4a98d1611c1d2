/*
 * Errors raised while adding a card. Since they are handleable, the flow can mark them as handled.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.handleable.exception.HandleableException

sealed class AddPaymentCardError : HandleableException() {
    class Cancelled : AddPaymentCardError()
    class Unknown: AddPaymentCardError()
    /**
     * Holds the numeric code returned by the API.
     */
    data class DefinedApiError(val code: Int): AddPaymentCardError()
}
