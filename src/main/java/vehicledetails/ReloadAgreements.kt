/*
 * Runs the same fetch-and-select flow as loadAgreements, except that the caller's forceReload flag
 * is passed to getAllAgreements instead of a fixed false. The status shows ChargingState until
 * either the matching agreement is set or an ErrorState replaces it.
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

fun VehicleDetailsViewModel.reloadAgreements(forceReload: Boolean) {
    viewModelScope.launch(scope) {
        // Reset before the fetch, so a stale agreement or error is not shown while the reload
        // runs.
        stateFlow.update { it.copy(vehicleAgreementStatus = ChargingState) }

        val result = cameraParkingComponent.getAllAgreements(forceReload)
        when (result) {
            is Result.Success -> {
                // The match is by vehicleToken against vehicle?.id. A null vehicle or no match
                // yields null, and setVehicleAgreement receives null.
                val agreement =
                    result.value.firstOrNull { agreement -> agreement.vehicleToken == vehicle?.id }
                withContext(scope) {
                    setVehicleAgreement(agreement)
                }
            }

            is Result.Error -> {
                // The failure is logged, and the fetching-failed text is combined with the error
                // to build the message stored in ErrorState.
                Logger2.error(result.error, "Failed to load agreements")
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
