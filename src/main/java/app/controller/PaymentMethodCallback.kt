/*
 * Hands a payment method to the owner's pending callback once, then clears that callback.
 */
package app.controller

import dk.brarono.okdevicekit.entities.PaymentMethod

class PaymentMethodCallback(
    private val dispatchType: Int,
    private val owner: ControllerState
) {
    suspend fun invoke(value: PaymentMethod) {
        owner.callback?.invoke(value)
        owner.callback = null
    }
}
