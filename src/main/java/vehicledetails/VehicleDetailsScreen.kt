/*
 * Shows the details screen for one vehicle and the dialogs and sheets that hang off it. The outer
 * composable reads state from two view models: the details view model drives the main body and the
 * payment dialogs, and the delete view model drives the removal sheet and the removal callbacks.
 * The main body is picked from the agreement status: an error screen with retry, a loading
 * spinner, or the content. The content composable is stateless and only forwards the callbacks it
 * is given down to the card.
 */
package vehicledetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.addvehicle.SwitchAction
import app.composables2.VehicleDeleteViewModel
import app.composables2.deleteBottomSheet
import app.parking.guide.LPRFinishedGuideCard
import app.payment2.SelectPaymentMethodBottomSheet
import app.ui.common.VSpacer
import app.ui.components.showErrorScreen
import app.ui.components.showLoadingScreen
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okdevicekit.entities.Vehicle

/**
 * The details view model default is built through Hilt's assisted factory, whose creation callback
 * hands in the vehicle, so the view model is tied to this vehicle (which may be null). Callers can
 * pass their own instances instead.
 */
@Composable
fun VehicleDetailsScreen(
    vehicle: Vehicle?,
    showVehicleRemoval: Boolean,
    onDialogDismissed: () -> Unit,
    onVehicleRemoved: (Vehicle?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: VehicleDetailsViewModel = hiltViewModel<VehicleDetailsViewModel, VehicleDetailsViewModel.Factory>(
        creationCallback = { factory -> factory.create(vehicle) }
    ),
    deleteViewModel: VehicleDeleteViewModel = vehicle.createViewModel()
) {
    val context = LocalContext.current
    // Collection follows the lifecycle, so state stops updating while the screen is below the
    // started state and resumes afterwards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Binding the status to a local lets the error branch read its message. Both the agreement
        // and camera label states render the same content.
        when (val vehicleState = uiState.vehicleAgreementStatus) {
            is ErrorState -> showErrorScreen(vehicleState.message, viewModel::onRetryClicked)
            is ChargingState -> showLoadingScreen(size = 48.dp, color = OKTheme.colors.primary.main)
            is HasAgreementState, is AutomaticCameraLabel -> {
                VehicleDetailsScreenContent(
                    uiState = uiState,
                    onTalleNorClicked = viewModel::onTalleNorClicked,
                    onActionSelected = viewModel::onActionSelected,
                    onSwitchClicked = {
                        viewModel.onSwitchClicked(context)
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
    val vehicleDeleteState by deleteViewModel.uiStateFlow.collectAsStateWithLifecycle()
    val isVehicleRemoved = vehicleDeleteState.isVehicleRemoved

    // Keyed on the removal flag, so the effect reruns only when that flag changes, not on every
    // recomposition. The explicit true check also covers a null flag. The parent is told of the
    // removal before the dialog is dismissed.
    LaunchedEffect(isVehicleRemoved) {
        if (vehicleDeleteState.isVehicleRemoved == true) {
            onVehicleRemoved(vehicle)
            onDialogDismissed()
        }
    }

    SelectPaymentMethodBottomSheet(uiState.selectPaymentMethodStateViewModel)

    // Each dialog is gated by its own flag in the ui state. Both error dialogs close through
    // onDismissError.
    AnimatedVisibility(visible = uiState.showPaymentErrorDialog) {
        VPAErrorDialog(
            onContactUs = viewModel::onContactUsClicked,
            onCloseError = viewModel::onDismissError,
            errorTitle = uiState.paymentErrorTitle,
            errorDescription = uiState.paymentErrorDescription
        )
    }

    AnimatedVisibility(visible = uiState.showConfirmationDialog) {
        VPSuccessDialog(
            formatted = uiState.formattedVehicleNumber,
            vehicleName = uiState.vehicleName,
            onCloseDialog = viewModel::onCloseSuccessDialog
        )
    }

    AnimatedVisibility(visible = uiState.showConfirmationErrorDialog) {
        VPUnhandledErrorDialog(onCloseDialog = viewModel::onDismissError)
    }

    // The safe call means no sheet appears when the vehicle is null, even if removal was
    // requested. Whether an agreement exists is read from the status type, not from
    // hasVehicleAgreement.
    if (showVehicleRemoval) {
        vehicle?.deleteBottomSheet(
            vehicleDeleteState = vehicleDeleteState,
            hasAgreement = uiState.vehicleAgreementStatus is HasAgreementState,
            onDismissBottomSheet = onDialogDismissed,
            onRemoveVehicleClicked = deleteViewModel::onRemovalConfirmed,
            onCancelClicked = deleteViewModel::onRemoveVehicleClicked,
            resetVehicleRemoveFlag = deleteViewModel::onDialogDismissed
        )
    }

}

/**
 * The modifier gets fillMaxSize and 24 dp padding added on top of whatever the caller passed.
 */
@Composable
fun VehicleDetailsScreenContent(
    uiState: VehicleDetailsUiState,
    onTalleNorClicked: () -> Unit,
    onActionSelected: (SwitchAction) -> Unit,
    onSwitchClicked: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.camera_parking),
            style = OKTheme.typography.titleStyle
        )
        VSpacer(height = 7.dp)
        Text(
            text = stringResource(R.string.vehicle_details_camera_parking_description),
            style = OKTheme.typography.descriptionStyle
        )
        VSpacer(height = 24.dp)
        // The shadow and the card use the same medium shape, so the shadow follows the rounded
        // corners.
        Card(
            modifier = Modifier.shadow(
                elevation = 24.dp,
                shape = OKTheme.shapes.Medium,
                spotColor = OKTheme.colors.neutral.shadow,
            ),
            shape = OKTheme.shapes.Medium,
            colors = CardDefaults.cardColors(
                containerColor = OKTheme.colors.neutral.cardContainer
            ),
            content = {
                VehicleDetailsCard(
                    uiState = uiState,
                    onTalleNorClicked = onTalleNorClicked,
                    onActionSelected = onActionSelected,
                    onSwitchClicked = onSwitchClicked,
                )
            },
        )
        // This checks the hasVehicleAgreement boolean rather than the status type, so the guide
        // card follows that flag alone.
        if (uiState.hasVehicleAgreement) {
            VSpacer(16.dp)
            LPRFinishedGuideCard()
        }
    }
}
