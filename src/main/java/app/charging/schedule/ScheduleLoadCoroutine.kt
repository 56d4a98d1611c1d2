/*
 * Runs one of five suspend jobs against the view model's state holder, with kind choosing which.
 * Kind 0 logs the start date, seeds the schedule from the view model's start and end dates, then
 * collects the holder's read-only state flow. Kind 1 and the default run a StationPricingLoader on
 * the holder's I/O context with different kind values. Kind 2 clears the delete-confirmation popup
 * state, and kind 3 refreshes pricing for the selected station. The continuation argument is
 * accepted but never stored.
 */
package app.charging.schedule

import app.charging2.HomeChargingRepository
import app.car.EventCollector
import app.charging2.RennoFenFlowFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.adapters.PricingRepository
import app.logging2.Logger2 as Logger
import kotlin.coroutines.Continuation

class ScheduleLoadCoroutine(
    private val viewModel: ChargingSessionViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val serialisable = viewModel.startDate
                val stateHolder = viewModel.stateHolder
                Logger.log("[RennoFenSchedule] $serialisable")
                // A null start date leaves the schedule untouched, and the same holds for a null
                // end date on the next line.
                serialisable?.let { stateHolder.updateSchedule(it) }
                viewModel.endDate?.let { stateHolder.updateScheduleStart(it) }
                val flow = stateHolder.readOnlyStateFlow
                val collector = EventCollector(viewModel, 2)
                // collect suspends while the flow keeps emitting, so this branch ends only when
                // the flow completes or the coroutine is cancelled.
                flow.collect(collector)
            }

            1 -> {
                val stateHolder = viewModel.stateHolder
                // This branch passes 3 to the loader, while the default branch passes 1.
                withContext(stateHolder.ioContext) { StationPricingLoader(stateHolder, 3).invoke() }
            }

            2 -> {
                val stateHolder = viewModel.stateHolder
                // update applies the copy atomically and retries if another writer changes the
                // state at the same time, so both fields are cleared together.
                stateHolder.stateFlow.update { it.copy(deleteConfirmPopupShow = false, dismissConfirmationType = null) }
            }

            3 -> {
                val stateHolder = viewModel.stateHolder

                // Throws ClassCastException if the component is not an RennoFenFlowFactory.
                val selectedStation = (stateHolder.rennoFenChargingComponent as RennoFenFlowFactory)
                    .getStation(stateHolder.stationIdentifier)
                // Refresh the pricing of the selected station, if there is one
                if (selectedStation != null) {
                    // Both casts on the next line throw ClassCastException if the holder supplies
                    // other types.
                    val pricingId = selectedStation.evPricingId
                    ((stateHolder.homeChargingRepository as HomeChargingRepository).pricingComponent as PricingRepository).refreshPricing(pricingId)
                }
            }

            else -> {
                val stateHolder = viewModel.stateHolder
                withContext(stateHolder.ioContext) { StationPricingLoader(stateHolder, 1).invoke() }
            }
        }
    }
}
