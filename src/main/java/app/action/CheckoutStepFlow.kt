/*
 * Charge action wrapping checkout info, printed as checkoutStep, the same text that CheckoutStep
 * prints.
 */
package app.action

data class CheckoutStepFlow(val checkoutInfo: CheckoutInfo) : ChargeAction() {
    override fun toString() = "checkoutStep(checkoutInfo=$checkoutInfo)"
}
