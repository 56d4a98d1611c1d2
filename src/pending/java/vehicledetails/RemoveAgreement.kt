/*
 * Deletes the current vehicle agreement and writes the outcome into the state flow. On success the
 * status resets to None and the payment method and every disable-dialog field are cleared. On
 * failure the confirmation dialog closes and the error dialog opens with a message.
 */
package vehicledetails

import app.errors.getExceptionMessage
import app.logging2.Logger2
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Result
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun VehicleDetailsViewModel.removeAgreement() {
    scope.launch {
        // Read when the coroutine runs, so the id comes from whatever state holds at that moment.
        val token = stateFlow.value.vehicleAgreementStatus.agreementId()
        // A null or empty id is never sent for deletion. The inconsistency is logged, dismissError
        // is called, and the coroutine ends without other changes.
        if (token.isNullOrEmpty()) {
            Logger2.wtf("[VehicleDetailsViewModel] Disabling while agreement is null")
            dismissError()
            return@launch
        }

        val result = parkingComponent.deleteAgreement(token)
        when (result) {
            is Result.Success -> {
                // Setting the status to None makes hasVehicleAgreement false in the new state.
                stateFlow.update {
                    it.copy(
                        vehicleAgreementStatus = VehicleDetailsResult.None,
                        paymentMethod = null,
                        showConfirmationDialog = false,
                        showConfirmationErrorDialog = false,
                        disableDialogErrorMessage = "",
                        isDisablingDialogLoading = false
                    )
                }
            }

            is Result.Error -> {
                Logger2.error(
                    result.error,
                    "[VehicleDetailsViewModel] Failed to remove agreement"
                )

                // The localized remove-failed text is combined with the error to build the message
                // shown in the error dialog.
                val errorMessage = getExceptionMessage(
                    result.error,
                    resourceProvider.getString2(R.string.vehicle_details_remove_agreement_failed_message)
                )

                // Only dialog fields change here. vehicleAgreementStatus keeps its agreement, so
                // hasVehicleAgreement stays true after a failed removal.
                stateFlow.update {
                    it.copy(
                        showConfirmationDialog = false,
                        showConfirmationErrorDialog = true,
                        disableDialogErrorMessage = errorMessage,
                        isDisablingDialogLoading = false
                    )
                }
            }
        }
    }
}
