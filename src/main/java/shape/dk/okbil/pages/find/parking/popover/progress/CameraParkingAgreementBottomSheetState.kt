/*
 * Immutable UI state for the camera parking agreement bottom sheet; both flags default to false.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.runtime.Immutable

@Immutable
data class CameraParkingAgreementBottomSheetState(
    val isVisible: Boolean = false,
    val isUserLoggedIn: Boolean = false,
)
