/*
 * Sends a payment method token to the camera parking component for one vehicle and writes the
 * outcome into the vehicle details state. A success stores the chosen method. An error closes the
 * payment sheet, clears the loading flag and shows an error dialog.
 */
package vehicledetails

import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import n8.ErrorMessageResolver

/**
 * Sends the chosen payment method to the camera parking component and
 * reflects the outcome in the vehicle details state.
 */
class UpdatePaymentCoroutine(
    private val owner: VehicleDetailsViewModel,
    private val vehicleId: String,
    private val paymentMethod: PaymentMethod,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = owner.state
        val token = paymentMethod.token
        // The token is the only part of the payment method that is sent. The full method is kept
        // for the state update on success.
        val result = owner.cameraParkingComponent.updatePayment(vehicleId, token)
        return when (result) {
            is Result.Success -> state.update { it.copy(paymentMethod = paymentMethod) }
            is Result.Error -> {
                // The resolver gets the localized change-payment message as a fallback alongside
                // the error.
                val message = ErrorMessageResolver.resolve(
                    result.error,
                    owner.stringProvider.getString(
                        dk.ok.android.obrono.R.string.vehicle_details_change_payment_dialog_message,
                    ),
                )
                // The loading flag, error dialog, sheet and message change in one update, so
                // observers never see them half-applied.
                state.update {
                    it.copy(
                        isPaymentLoading = false,
                        showErrorDialog = true,
                        showPaymentMethodSheet = false,
                        errorMessage = message,
                    )
                }
            }
        }
    }
}
