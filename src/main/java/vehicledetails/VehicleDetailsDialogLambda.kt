/*
 * Renders one of three action dialogs chosen by kind, reading messages and loading flags from the
 * shared uiState and sending button presses back to the view model. Kind 0 reports a failed
 * agreement removal, kind 1 a failed payment-method selection, and any other value asks the user
 * to confirm the removal. Cancel goes to dismissShowingDialog in every case. The two error dialogs
 * show the state's own message and use a fixed string resource only when that message is empty.
 */
package vehicledetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import components.ShowActionDialog
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.okbilistkit.R as OkBilistKitR
import dk.brarono.okdevicekit.R as OkDeviceKitR

/**
 * kind is matched only against 0 and 1, so every other value, negative ones included, opens the
 * removal confirmation.
 */
class VehicleDetailsDialogLambda(
	private val viewModel: VehicleDetailsViewModel,
	private val uiState: State<VehicleDetailsUiState>,
	private val kind: Int
) {
	
	/**
	 * uiState.value is read during composition, so Compose redraws the dialog whenever the state
	 * changes, for example when a loading flag flips.
	 */
	@Composable
fun AnimatedVisibilityScope.invoke() {
		when (kind) {
            // This dialog and the fallback confirmation both act through
            // tryDisablingCameraParkingAgreement and share isDisablingDialogLoading, so the same
            // flag drives the spinner in whichever of them is open.
            0 -> {
                // removing the agreement failed
                ShowActionDialog(
                    title = stringResource(ObroNoR.string.ERROR),
                    message = uiState.value.disableDialogErrorMessage
                        .ifEmpty { stringResource(ObroNoR.string.vehicle_details_remove_agreement_failed_message) },
                    cancelButton = stringResource(OkDeviceKitR.string.cancel),
                    actionButton = stringResource(OkBilistKitR.string.try_again),
                    isLoading = uiState.value.isDisablingDialogLoading,
                    isCancelable = true,
                    onCancel = viewModel::dismissShowingDialog,
                    onAction = viewModel::tryDisablingCameraParkingAgreement
                )
            }
            1 -> {
                // selecting the payment method failed
                ShowActionDialog(
                    title = stringResource(ObroNoR.string.ERROR),
                    message = uiState.value.paymentErrorDialogMessage.ifEmpty {
                        // ifEmpty is inline, which lets this composable stringResource call sit
                        // inside its lambda; it runs only for an empty message, so "" shows this
                        // text while "Card declined" is shown unchanged.
                        stringResource(ObroNoR.string.vehicle_details_change_payment_dialog_message)
                    },
                    cancelButton = stringResource(OkDeviceKitR.string.cancel),
                    actionButton = stringResource(OkBilistKitR.string.try_again),
                    isLoading = uiState.value.isPaymentErrorDialogLoading,
                    isCancelable = true,
                    onCancel = viewModel::dismissShowingDialog,
                    onAction = viewModel::retryPaymentMethodSelection
                )
            }
            else -> {
                // confirm removing the agreement
                ShowActionDialog(
                    title = stringResource(ObroNoR.string.vehicle_details_remove_agreement_dialog_title),
                    message = stringResource(ObroNoR.string.vehicle_details_remove_agreement_dialog_message),
                    cancelButton = stringResource(OkDeviceKitR.string.cancel),
                    actionButton = stringResource(ObroNoR.string.remove),
                    isLoading = uiState.value.isDisablingDialogLoading,
                    isCancelable = true,
                    onCancel = viewModel::dismissShowingDialog,
                    onAction = viewModel::tryDisablingCameraParkingAgreement
                )
            }
        }
	}
}
