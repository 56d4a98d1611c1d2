/*
 * Errors of payment-method selection; because the class is sealed, all of its cases are declared
 * here.
 */
package dk.brarono.okbilistkit.components.models.transaction.flow

sealed class SelectedPaymentMethodError : Exception() {
    class missingPaymentMethod : SelectedPaymentMethodError()
}
