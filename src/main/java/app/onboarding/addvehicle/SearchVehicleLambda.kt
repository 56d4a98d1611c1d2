/*
 * Produces the search output that the view model's `flatMapLatest` collects. It emits null for
 * short input or a missing device id. Otherwise it emits a loading state, pauses one second, then
 * emits the search outcome mapped to a loaded or error state.
 */
package app.onboarding.addvehicle

import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2 as LoadingState
import app.common.ValueProvider
import dk.brarono.componentkit3.Result
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MicroOnboardingAddVehicleViewModel.searchVehicle(
    registrationNumber: String,
    flowCollector: FlowCollector<ValueProvider<*>?>,
) {
    val deviceId = deviceIdJob.await()

    // For example, "A" or " B " trims to fewer than 2 characters and yields null, which disables
    // the add button.
    if (registrationNumber.trim().length < 2 || deviceId == null) {
        flowCollector.emit(null)

        return
    }

    flowCollector.emit(LoadingState())
    delay(1.toDuration(DurationUnit.SECONDS))
    val searchResult = addVehicleComponent.searchForVehicle(
        licensePlate = registrationNumber,
        deviceId = deviceId,
    ).waitForResult()

    flowCollector.emit(
        when (searchResult) {
            is Result.Success -> {
                ChargerLoaded(searchResult.value.vehicle)
            }
            is Result.Error -> {
                ErrorState(searchResult.error)
            }
            is Result.Cancelled -> {
                // A cancelled search is shown as an error state, the same way as a failed one.
                ErrorState(CancellationException())
            }
        }
    )
}
