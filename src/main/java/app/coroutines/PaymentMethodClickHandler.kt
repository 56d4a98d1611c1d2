/*
 * Function object for a tapped popover entry: kind 0 only dismisses the popover, while any other
 * kind selects the PaymentMethod it was given and then dismisses.
 */
package app.coroutines

import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod

class PaymentMethodClickHandler(
    private val owner: PaymentMethodHelperViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val card = value as OkCard
                owner.listener.dismissPopover()
            }
            else -> {
                // The cast throws ClassCastException if the value is not a PaymentMethod.
                val method = value as PaymentMethod
                owner.listener.selectPaymentMethod(
                    method
                )
                owner.listener.dismissPopover()
            }
        }
    }
}
