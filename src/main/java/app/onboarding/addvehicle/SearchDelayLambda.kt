/*
 * Adds the searched vehicle from the view model's current state. `searchDelayThenAdd` waits
 * briefly, then either starts `addSearchedVehicle` or, for a plate that looks unusual, sets
 * `registrationNumberInput` so the screen can ask about it. `addSearchedVehicle` raises
 * `loadingState` around the add call. On success it makes the vehicle preferred and queues an
 * `AddVehicleResult`; on error it passes a rebuilt exception to the error handler.
 */
package app.onboarding.addvehicle

import androidx.lifecycle.viewModelScope
import app.common.ChargerLoaded
import app.errors.ErrorHandlerComponent
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun MicroOnboardingAddVehicleViewModel.searchDelayThenAdd() {
    viewModelScope.launch {
        // Reads `uiState.value` only after 300 ms, so it acts on whatever search result the state
        // holds at that moment.
        delay(300)
        val uiState = uiState.value
        val currentSearchResult = uiState.searchResult ?: return@launch
        // A loading or error state does nothing here, and neither adds nor shows the sheet.
        if (currentSearchResult is ChargerLoaded<*>) {
            val currentResult = currentSearchResult.value as VehicleSearchResult
            // Only spaces are stripped before counting. For example, with no brand, "AB 12 345"
            // has 7 characters and is added, while "AB 123" has 5 characters and goes to the
            // bottom sheet.
            if (!currentResult.brand.isNullOrEmpty() ||
                currentResult.registrationNumber.replace(" ", "").length == 7
            ) {
                viewModelScope.launch { addSearchedVehicle() }
            } else {
                registrationNumberInput.value = currentResult.registrationNumber
            }
        }
    }
}

/**
 * Adds the searched vehicle: the button shows loading meanwhile, a vehicle that comes back becomes
 * the preferred one and is sent on as the result, and an error goes to the error handler.
 */
internal suspend fun MicroOnboardingAddVehicleViewModel.addSearchedVehicle() {
    // A missing result, a null device id, or a non-loaded result returns without touching
    // `loadingState`.
    val searchResult = uiState.value.searchResult ?: return
    val deviceId = deviceIdJob.await()
    if (searchResult is ChargerLoaded<*> && deviceId != null) {
        loadingState.value = true
        val result = addVehicleComponent.addVehicle(
            vehicle = searchResult.value as VehicleSearchResult,
            deviceId = deviceId,
        )
            .waitForResult()
        // Reset before branching, so every outcome returns the button to what the search result
        // gives.
        loadingState.value = false

        // A cancelled add falls to the `else` branch, with no event and no error.
        when (result) {
            is Result.Success -> {
                // A success without a vehicle ends here, with no preferred vehicle and no event.
                val vehicle = result.value ?: return
                preferredVehicleComponent.setPreferredVehicle(vehicle)
                // `shouldOfferCameraParking` is computed after the preferred vehicle is set, and
                // this call suspends until the payment lookups finish.
                _events.offer(
                    AddVehicleResult(
                        vehicle = vehicle,
                        shouldOfferCameraParking = hasUnlinkedPaymentMethod()
                    )
                )
            }
            is Result.Error -> {
                // Copies the message and code into a new exception marked unhandled, then gives it
                // to `recoverFromErrorReversed`.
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
