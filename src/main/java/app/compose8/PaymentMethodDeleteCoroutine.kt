/*
 * Deletes one payment method as a suspend sequence that writes to the view model's shared
 * stateFlow. It sets loading, finds the method in the component's current list, asks the details
 * component to delete it and waits for the result. It then records finished or error and clears
 * loading.
 */
package app.compose8

import dk.brarono.componentkit3.isSuccess
import kotlinx.coroutines.flow.update

internal class PaymentMethodDeleteCoroutine(
    private val viewModel: PaymentMethodViewModel,
    private val paymentMethodId: String?
) {

    // Looks up the payment method by id, deletes it and reflects progress in the view model state.
    suspend fun deletePaymentMethod() {
        viewModel.stateFlow.update {
            it.copy(isLoading = true, isError = false)
        }

        // Both a missing list value and an unmatched id give null here and end in the error
        // branch.
        val paymentMethod = viewModel.paymentMethodComponent.paymentMethods().valueOrNull
            ?.firstOrNull { it.id == paymentMethodId }

        if (paymentMethod == null) {
            viewModel.stateFlow.update {
                it.copy(isLoading = false, isError = true)
            }

            return
        }

        if (viewModel.detailsComponent.delete(paymentMethod).waitForResult().isSuccess()) {
            viewModel.stateFlow.update {
                it.copy(isFinished = true)
            }
            // The camera parking cache is cleared only after a successful delete.
            viewModel.cameraParkingComponent.clearCache()
        } else {
            viewModel.stateFlow.update {
                it.copy(isError = true)
            }
        }

        // This runs after both branches, so loading ends whatever the result; the not-found path
        // clears it itself before returning.
        viewModel.stateFlow.update {
            it.copy(isLoading = false)
        }
    }
}
