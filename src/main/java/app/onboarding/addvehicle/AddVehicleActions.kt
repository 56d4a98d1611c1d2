package app.onboarding.addvehicle

import androidx.lifecycle.viewModelScope
import app.common.ChargerLoaded
import app.errors.ErrorHandlerComponent
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchResult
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
 * searched vehicle is added as it is, without searchDelayThenAdd's plate check. The add itself runs
 * as searchDelayThenAdd's does: the button shows loading meanwhile, a vehicle that comes back
 * becomes the preferred one and is sent on as the result, and an error goes to the error handler.
 */
internal fun MicroOnboardingAddVehicleViewModel.addVehicle() {
    registrationNumberInput.value = null
    viewModelScope.launch {
        val searchResult = uiState.value.searchResult ?: return@launch
        val deviceId = deviceIdJob.await()
        if (searchResult is ChargerLoaded<*> && deviceId != null) {
            loadingState.value = true
            val result = addVehicleComponent.addVehicle(
                vehicle = searchResult.value as VehicleSearchResult,
                deviceId = deviceId,
            )
                .waitForResult()
            loadingState.value = false

            when (result) {
                is Result.Success -> {
                    val vehicle = result.value ?: return@launch
                    preferredVehicleComponent.setPreferredVehicle(vehicle)
                    _events.offer(
                        AddVehicleResult(
                            vehicle = vehicle,
                            shouldOfferCameraParking = hasUnlinkedPaymentMethod()
                        )
                    )
                }
                is Result.Error -> {
                    val handleableException = HandleableException().apply {
                        errorMessage = (result.error as HandleableException).errorMessage
                        code = (result.error as HandleableException).code
                        isHandled = false
                    }
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(handleableException)
                }
                else -> Unit
            }
        }
    }
}
