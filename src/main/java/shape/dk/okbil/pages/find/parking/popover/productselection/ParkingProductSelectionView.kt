/*
 * Shows the parking product selection step and routes every user action back to its view model.
 * The public entry point collects the view model's UI state and builds the few callbacks that need
 * a Context. It hands that state and all the callbacks to a stateless content composable. The
 * content draws a column of controls with a dimming overlay stacked on top, followed by the bottom
 * sheets, whose visibility comes only from state flags. Data moves one way: state arrives from
 * uiState, taps go to view model methods, and those methods produce the next state.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.addvehicle.SelectVehicleBottomSheet
import app.addvehicle.VehicleSelectInfo
import app.ui.components.OKButton
import app.ui.components.clickableOnce
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.parkingkit.entities.SuggestedParkingDuration
import dk.ok.android.obrono.R
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingLocationBottomSheet
import shape.dk.okbil.pages.find.parking.popover.pricing.CameraParkingPriceInfoBottomSheet
import java.util.Date

/**
 * The parking product selection step, drawn from [ParkingProductSelectionViewModel]'s UI state:
 * the end time (duration and suggested durations), the free-parking note, the vehicle, the price
 * and the continue button, then the step's bottom sheets. Every action goes to the view model.
 */
@Composable
fun ParkingProductSelectionView(viewModel: ParkingProductSelectionViewModel) {
    // Reading through the delegate means each new uiState emission recomposes this function, and
    // collection pauses while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The two actions that need a Context are keyed on it, so a changed LocalContext is passed on.
    val onContinueClicked = remember(viewModel, context) { { viewModel.onContinueClicked(context) } }
    // Only the registration number from the chosen VehicleSelectInfo reaches the view model,
    // wrapped in a SelectedVehicle action.
    val onVehicleSelectedFromBottomSheet = remember(viewModel, context) {
        { info: VehicleSelectInfo ->
            viewModel.onVehicleSelectionAction(context, VehicleSelectionAction.SelectedVehicle(info.registrationNumber))
        }
    }
    // Adding a vehicle is a payload-free action, so the lambda ignores everything but the Context.
    val onAddVehicleSelectedFromBottomSheet = remember(viewModel, context) {
        { viewModel.onVehicleSelectionAction(context, VehicleSelectionAction.AddVehicle) }
    }

    // Every other callback is a plain view model method reference; the location sheet's dismissal
    // is routed to onDismissMapBottomSheet.
    ParkingProductSelectionContent(
        state = state,
        onDurationClicked = viewModel::onDurationClicked,
        onSuggestedDurationClicked = viewModel::onSuggestedDurationClicked,
        onVehicleSelectionClicked = viewModel::onVehicleSelectionClicked,
        onParkingInfoClicked = viewModel::onParkingInfoClicked,
        onSeeCameraParkingPricingInfoClicked = viewModel::onSeeCameraParkingPricingInfoClicked,
        onContinueClicked = onContinueClicked,
        onPickerDateChanged = viewModel::onPickerDateChanged,
        onDismissSelectEndDateBottomSheet = viewModel::onDismissSelectEndDateBottomSheet,
        onDismissParkingInfoBottomSheet = viewModel::onDismissParkingInfoBottomSheet,
        onDismissCameraParkingPriceInfoBottomSheet = viewModel::onDismissCameraParkingPriceInfoBottomSheet,
        onDismissSelectVehicleBottomSheet = viewModel::onDismissSelectVehicleBottomSheet,
        onVehicleSelectedFromBottomSheet = onVehicleSelectedFromBottomSheet,
        onAddVehicleSelectedFromBottomSheet = onAddVehicleSelectedFromBottomSheet,
        onDismissParkingLocationBottomSheet = viewModel::onDismissMapBottomSheet,
    )
}

/**
 * Stateless layout of the step. While [ParkingProductSelectionUiState.disableViews] is set the
 * content is dimmed and takes no taps; the sheets are siblings of the content, so no layout
 * applies to them.
 */
@Composable
private fun ParkingProductSelectionContent(
    state: ParkingProductSelectionUiState,
    onDurationClicked: () -> Unit,
    onSuggestedDurationClicked: (SuggestedParkingDuration) -> Unit,
    onVehicleSelectionClicked: () -> Unit,
    onParkingInfoClicked: () -> Unit,
    onSeeCameraParkingPricingInfoClicked: () -> Unit,
    onContinueClicked: () -> Unit,
    onPickerDateChanged: (Date, Int, Int) -> Unit,
    onDismissSelectEndDateBottomSheet: () -> Unit,
    onDismissParkingInfoBottomSheet: () -> Unit,
    onDismissCameraParkingPriceInfoBottomSheet: () -> Unit,
    onDismissSelectVehicleBottomSheet: () -> Unit,
    onVehicleSelectedFromBottomSheet: (VehicleSelectInfo) -> Unit,
    onAddVehicleSelectedFromBottomSheet: () -> Unit,
    onDismissParkingLocationBottomSheet: () -> Unit,
) {
    // The Box stacks its children in order, so the overlay declared after the Column draws over
    // it.
    Box(modifier = Modifier.fillMaxWidth().background(OKTheme.colors.base.background)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The title bar opens the end-date sheet; with the views disabled it is plain text.
            SelectDateAndTimeTitleBar(
                hours = state.durationHours,
                minutes = state.durationMinutes,
                onClick = if (state.disableViews) null else onDurationClicked,
            )

            // An empty LazyRow would still be a Column child and add a 16dp gap, so the row is
            // left out entirely when there are no suggestions.
            if (state.suggestedDurations.isNotEmpty()) {
                // The item content is rebuilt only when the suggestion list or its callback
                // changes, not on every recomposition caused by other state fields.
                val itemContent = remember(state.suggestedDurations, onSuggestedDurationClicked) {
                    SuggestedDurationItemContent(state.suggestedDurations, onSuggestedDurationClicked)
                }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Items are addressed by index, so three suggestions compose indices 0, 1 and
                    // 2, lazily as they scroll into view.
                    items(state.suggestedDurations.size) { index -> with(itemContent) { invoke(index) } }
                }
            }

            // No free period draws nothing.
            AnimatedContent(targetState = state.freeUntilData) { freeUntil ->
                if (freeUntil != null) renderFreeUntil(freeUntil)
            }

            // Unlike the title bar and the links, this layout gets no disableViews flag; while the
            // views are disabled, its taps are stopped only by the overlay.
            ParkingVehicleSelectionLayout(
                vehicleSelection = state.vehicleSelectionStatus,
                onSelectVehicleClicked = onVehicleSelectionClicked,
            )

            // SpaceBetween pins the label to the start and the price to the end of the full-width
            // row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.parking_price),
                    style = OKTheme.cviTypography.infoText,
                    color = OKTheme.appCviColors.bodyTextOdd,
                )
                // The price shows the status text style while it loads, and the price once known.
                AnimatedContent(targetState = if (state.parkingPriceIsLoading) "" else state.parkingPriceWithFee) {
                    // Each change of target string, such as the switch from "" to a price,
                    // animates the old text out and the new text in.
                    renderStatusText(it)
                }
            }

            // Camera parking has price tables rather than one price, and areas may carry a note.
            if (state.isAutomaticCameraParking) {
                // With disableViews set, clickableOnce is disabled, so the link stays visible but
                // ignores taps.
                Text(
                    text = stringResource(R.string.see_price_info),
                    style = OKTheme.cviTypography.infoText,
                    color = OKTheme.parkingAreasColors.blueZone500,
                    modifier = Modifier.clickableOnce(enabled = !state.disableViews, onClick = onSeeCameraParkingPricingInfoClicked),
                )
            }
            // The info link appears only when the area has a note, and the sheet below receives
            // that same value.
            if (state.parkingInformation != null) {
                Text(
                    text = stringResource(R.string.parking_info),
                    style = OKTheme.cviTypography.infoText,
                    color = OKTheme.parkingAreasColors.blueZone500,
                    modifier = Modifier.clickableOnce(enabled = !state.disableViews, onClick = onParkingInfoClicked),
                )
            }

            // The order of the when cases matters: loading wins over everything.
            OKButton(
                buttonState = when {
                    // For example, loading with disableViews also set still shows the spinner
                    // state rather than disabled.
                    state.isContinueButtonLoading -> ButtonState.loading
                    // isContinueButtonEnabled alone is not enough; with disableViews true the
                    // button falls through to disabled.
                    state.isContinueButtonEnabled && !state.disableViews -> ButtonState.enabled
                    else -> ButtonState.disabled
                },
                confirmText = stringResource(R.string.continue_text),
                modifier = Modifier.fillMaxWidth(),
                confirmAction = onContinueClicked,
            )
        }

        // While loading or with the views disabled, the content is covered by the dimmed overlay, which takes the taps.
        AnimatedVisibility(visible = state.isLoading || state.disableViews) {
            // The overlay also appears when only isLoading is true, so a load blocks input even
            // with the views enabled.
            renderOverlay()
        }
    }

    // The sheets are composed on every pass, and each decides from its own flag or state whether
    // to show.
    SelectEndDateBottomSheet(
        isVisible = state.isSelectEndDateBottomSheetVisible,
        selectedEndDate = state.endTime,
        onSelectedDateChanged = onPickerDateChanged,
        onDismiss = onDismissSelectEndDateBottomSheet,
    )
    // Visibility and contents both come from selectVehicleState, not from a separate boolean.
    SelectVehicleBottomSheet(
        onDismiss = onDismissSelectVehicleBottomSheet,
        onVehicleSelected = onVehicleSelectedFromBottomSheet,
        state = state.selectVehicleState,
        onAddVehicle = onAddVehicleSelectedFromBottomSheet,
    )
    // The location sheet takes a whole state object and receives its arguments positionally.
    ParkingLocationBottomSheet(state.parkingLocationBottomSheetState, onDismissParkingLocationBottomSheet)
    // orEmpty turns a missing note into "" so the sheet always gets a String, although it is only
    // made visible through showParkingInfoBottomSheet.
    ParkingInfoBottomSheet(
        isVisible = state.showParkingInfoBottomSheet,
        parkingInformation = state.parkingInformation.orEmpty(),
        onDismiss = onDismissParkingInfoBottomSheet,
    )
    // The camera price sheet is composed only for camera parking.
    if (state.isAutomaticCameraParking) {
        // Its state and dismiss callback are passed positionally, in that order.
        CameraParkingPriceInfoBottomSheet(
            state.cameraParkingPricingBottomSheetState,
            onDismissCameraParkingPriceInfoBottomSheet,
        )
    }
}
