/*
 * Supplies the current payment-method navigation step, or null when there is none.
 */
package dk.brarono.okbilistkit.components.models.payment

interface SelectedPaymentMethodProviderViewControllerCreatorInterface {
    fun selectedPaymentMethodViewController(): SelectedPaymentMethodProviderNavigationStepInterface?
}
