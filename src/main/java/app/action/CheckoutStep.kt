/*
 * Charging action wrapping checkout info, printed exactly like CheckoutStepFlow, so logs don't
 * tell them apart.
 */
package app.action

data class CheckoutStep(val checkoutInfo: CheckoutInfo) : ChargingAction() {
    override fun toString() = "checkoutStep(checkoutInfo=$checkoutInfo)"
}
