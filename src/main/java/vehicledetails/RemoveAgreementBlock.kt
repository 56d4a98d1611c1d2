package vehicledetails

import app.errors.getExceptionMessage
import app.logging2.Logger2
import dk.brarono.componentkit3.Result
import dk.ok.android.obrono.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Removes the vehicle's camera parking agreement. On success the vehicle shows without an
 * agreement and every removal dialog closes; on failure the confirmation gives way to the error
 * dialog with the server's message (or the removal-failed text).
 */
class RemoveAgreementBlock(
    private val viewModel: VehicleDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val token = viewModel.stateFlow.value.vehicleAgreementStatus.agreementId() ?: return
        when (val result = viewModel.cameraParkingComponent.deleteAgreement(token)) {
            is Result.Success -> viewModel.stateFlow.update {
                it.copy(
                    vehicleAgreementStatus = AutomaticCameraLabel,
                    paymentMethod = null,
                    showConfirmationDialog = false,
                    showConfirmationErrorDialog = false,
                    disableDialogErrorMessage = "",
                    isDisablingDialogLoading = false,
                )
            }
            is Result.Error -> {
                Logger2.error(result.error, "[VehicleDetailsViewModel] Failed to remove agreement")
                val message = getExceptionMessage(
                    result.error,
                    viewModel.resourceProvider.getString(R.string.vehicle_details_remove_agreement_failed_message),
                )
                viewModel.stateFlow.update {
                    it.copy(
                        showConfirmationDialog = false,
                        showConfirmationErrorDialog = true,
                        disableDialogErrorMessage = message,
                        isDisablingDialogLoading = false,
                    )
                }
            }
        }
    }
}
