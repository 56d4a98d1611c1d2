/*
 * Holds the immutable display state of a parking progress popover: animation stage, status text
 * and colour, message, remaining time, stop and extend button states, and the camera parking
 * agreement bottom sheet.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Only firstAnimationStage is required; the defaults give a state with no status resource, empty
 * texts, stop and extend sections shown, both buttons enabled and nothing loading.
 */
@Immutable
data class ParkingProgressUiState(
    val firstAnimationStage: ParkingAnimationStage,
    val canRunEndAnimation: Boolean = false,
    @StringRes
    val statusRes: Int? = null,
    val statusColor: Color = Color(0xFF0071C2),
    val message: ParkingText = ParkingText.Empty,
    val remainingTime: ParkingText = ParkingText.Empty,
    val showParkingDiscInformation: Boolean = false,
    val isAutomaticParking: Boolean = false,
    val showStopAndExtendSections: Boolean = true,
    val extendButtonEnabled: Boolean = true,
    val stopButtonEnabled: Boolean = true,
    val stopButtonIsLoading: Boolean = false,
    val cameraParkingAgreementBottomSheetState: CameraParkingAgreementBottomSheetState =
        CameraParkingAgreementBottomSheetState(),
)
