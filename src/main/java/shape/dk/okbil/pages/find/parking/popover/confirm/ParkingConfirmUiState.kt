/*
 * Bundles everything the parking confirmation screen shows into one value, covering the parking
 * choice, the optional duration and confirm data, payment and vehicle status, the swipe button and
 * the selector and bottom-sheet states. Every field has a default, so calling the constructor with
 * no arguments gives the starting state, and each later state is a copy with some fields changed.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import androidx.compose.runtime.Immutable
import app.addvehicle.SelectVehicleState
import app.compose.lambdas.AbstractHolder
import app.payment2.SelectPaymentMethodState
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import products.ActiveState
import products.AddNoteRequest
import products.StateMarker
import products.ViewState
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingLocationBottomSheetState
import shape.dk.okbil.pages.find.parking.popover.pricing.CameraParkingPriceInfoState
import torsaria.flowcomponents.parking.confirm.ParkingMode

@Immutable
data class ParkingConfirmUiState(
    val parkingMode: ParkingMode = ParkingMode.Normal,
    val parkingExtendType: ExtendType = ExtendType.Extend,
    val parkingConfirmUiData: ParkingConfirmUiData? = null,
    val durationHours: Int? = null,
    val durationMinutes: Int? = null,
    val paymentMethodState: ViewState = ActiveState.instance,
    val vehicleState: StateMarker = AddNoteRequest.instance,
    val swipeConfirmButtonState: AbstractHolder? = null,
    val swipeConfirmButtonYTranslationProgress: Float = 0f,
    val selectVehicleState: SelectVehicleState = SelectVehicleState(false),
    val selectPaymentMethodStateViewModel: SelectPaymentMethodState = SelectPaymentMethodState(
        false,
        SelectPaymentMethodStateViewModel.Title.Default
    ),
    val parkingLocationBottomSheetState: ParkingLocationBottomSheetState = ParkingLocationBottomSheetState(
        false,
    ),
    val cameraPricingBottomSheetState: CameraParkingPriceInfoState = CameraParkingPriceInfoState(false),
)
