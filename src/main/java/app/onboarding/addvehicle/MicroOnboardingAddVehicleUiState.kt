/*
 * Holds what the add-vehicle screen shows: search state, add-button state and the plate for the
 * bottom sheet.
 */
package app.onboarding.addvehicle

import app.common.ValueProvider
import dk.brarono.common.ui.components.ButtonState

internal data class MicroOnboardingAddVehicleUiState(
    val searchResult: ValueProvider<*>?,
    val addVehicleButtonState: ButtonState,
    val showUnusualLicensePlateBottomSheet: String?,
)
