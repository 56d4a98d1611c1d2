/*
 * Applies a payment method choice: a non-null method becomes a SelectedPaymentMethod, changeable
 * only while no confirmation is pending, and null falls back to ActiveState.instance; both this
 * and the recomputed confirm state are written before updateState runs.
 */
package app.checkout

import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.update
import products.ActiveState
import products.SelectedPaymentMethod

private class UpdPaymentMethodState(
    private val paymentMethodTarget: PaymentMethod?,
    private val viewModel: JalveRexProductConfirmViewModel
) {
    suspend operator fun invoke() {
        val newPaymentMethodState = if (paymentMethodTarget != null) {
            SelectedPaymentMethod(
                paymentMethod = paymentMethodTarget,
                allowsChanging = !viewModel.hasPendingConfirmation
            )
        } else {
            ActiveState.instance
        }
        viewModel.viewState.update {
            // Computed inside the update lambda, so it can run again if the flow update retries.
            val result = viewModel.determineConfirmState(paymentMethodTarget)
            it.copy(
                paymentConfirmState = result,
                paymentMethodState = newPaymentMethodState
            )
        }
        viewModel.updateState()
    }
}
