/*
 * Payment card failures as Exception subclasses. Only definedAPIError carries an API code.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

sealed class PaymentCardError : Exception() {

    class deletionDenied : PaymentCardError()
    class unknown : PaymentCardError()
    data class definedAPIError(
        val code: Int
    ) : PaymentCardError()

}
