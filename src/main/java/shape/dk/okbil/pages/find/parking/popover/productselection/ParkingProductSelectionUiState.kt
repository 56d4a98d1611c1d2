/*
 * Holds, in one immutable value, everything the parking product selection screen shows: the chosen
 * duration and end time, the price text, button and loading flags, and the visibility of its
 * bottom sheets; a new state is made with copy() rather than by changing fields.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.runtime.Immutable
import app.addvehicle.SelectVehicleState
import datetimepicker.ItemLists
import dk.brarono.parkingkit.entities.SuggestedParkingDuration
import java.util.Date
import shape.dk.okbil.pages.find.parking.popover.confirm.ExtendType
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingLocationBottomSheetState
import shape.dk.okbil.pages.find.parking.popover.pricing.CameraParkingPriceInfoState

/**
 * Only isAutomaticCameraParking has no default, so every construction must supply it. A fresh
 * state starts with isLoading and parkingPriceIsLoading true, a zero duration and an empty price
 * string. endTime defaults to the moment the object is built, not to a fixed date.
 */
@Immutable
data class ParkingProductSelectionUiState(
    val parkingMode: ParkingMode = ParkingMode.New,
    val parkingExtendType: ExtendType = ExtendType.Extend,
    val isAutomaticCameraParking: Boolean,
    val isLoading: Boolean = true,
    val vehicleSelectionStatus: VehicleSelectionStatus = VehicleSelectionStatus.VehicleMissing,
    val durationHours: Int = 0,
    val durationMinutes: Int = 0,
    val dayAndTimePickerData: ItemLists = ItemLists.defaultLists(),
    val endTime: Date = Date(),
    val parkingPriceWithFee: String = "",
    val parkingPriceIsLoading: Boolean = true,
    val isContinueButtonLoading: Boolean = false,
    val isContinueButtonEnabled: Boolean = true,
    val disableViews: Boolean = false,
    val suggestedDurations: List<SuggestedParkingDuration> = emptyList(),
    val freeUntilData: FreeUntilData? = null,
    val selectVehicleState: SelectVehicleState = SelectVehicleState(false),
    val cameraParkingPricingBottomSheetState: CameraParkingPriceInfoState = CameraParkingPriceInfoState(false),
    val parkingLocationBottomSheetState: ParkingLocationBottomSheetState = ParkingLocationBottomSheetState(false),
    val isSelectEndDateBottomSheetVisible: Boolean = false,
    val parkingInformation: String? = null,
    val showParkingInfoBottomSheet: Boolean = false
)
