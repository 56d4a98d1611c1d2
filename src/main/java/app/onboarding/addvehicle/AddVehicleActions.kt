package app.onboarding.addvehicle

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The plate field's text: each change restarts the vehicle search (see searchVehicle).
 */
internal fun MicroOnboardingAddVehicleViewModel.onRegistrationNumberValueChange(registrationNumber: String) {
    registrationNumberState.value = registrationNumber
}

/**
 * Closes the unusual-plate sheet without adding the vehicle.
 */
internal fun MicroOnboardingAddVehicleViewModel.dismissConfirmationBottomSheet() {
    registrationNumberInput.value = null
}

/**
 * The unusual-plate sheet's confirm: the user keeps the plate, so the sheet closes and the
 * searched vehicle is added as it is, without searchDelayThenAdd's plate check.
 */
internal fun MicroOnboardingAddVehicleViewModel.addVehicle() {
    registrationNumberInput.value = null
    viewModelScope.launch { addSearchedVehicle() }
}
