/*
 * Fetches every camera-parking agreement without forcing a reload and publishes the one belonging
 * to the current vehicle, or an error message, into the view model's state flow. The agreement
 * status is set to ChargingState first and is replaced once the result arrives.
 */
package vehicledetails

import app.errors.getExceptionMessage
import app.logging2.Logger2
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Result
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun VehicleDetailsViewModel.loadAgreements() {
    viewModelScope.launch(scope) {
        // Set before the fetch, so observers see ChargingState until a success or an error
        // replaces it.
        stateFlow.update { it.copy(vehicleAgreementStatus = ChargingState) }

        val result = cameraParkingComponent.getAllAgreements(false)
        when (result) {
            is Result.Success -> {
                // Only the first agreement whose vehicleToken equals the vehicle id is kept. If
                // vehicle is null or nothing matches, setVehicleAgreement receives null.
                val agreement =
                    result.value.firstOrNull { agreement -> agreement.vehicleToken == vehicle?.id }
                withContext(scope) {
                    setVehicleAgreement(agreement)
                }
            }

            is Result.Error -> {
                Logger2.error(result.error, "Failed to load agreements")
                // The localized fetching-failed text is passed together with the error to build
                // the message shown in ErrorState.
                val errorMessage = getExceptionMessage(
                    result.error,
                    resourceProvider.getString(R.string.camera_parking_fetching_agreement_failed)
                )
                stateFlow.update {
                    it.copy(
                        vehicleAgreementStatus = ErrorState(
                            message = errorMessage
                        )
                    )
                }
            }
        }
    }
}
