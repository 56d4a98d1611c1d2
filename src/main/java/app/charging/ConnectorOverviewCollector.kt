/*
 * Picks one of four jobs by variant and runs it until the job ends. Every job works through the
 * presenter's charging component, which must be a HomeChargingRepository or the cast throws
 * ClassCastException.
 */
package app.charging

import app.charging2.HomeChargingRepository
import kotlinx.coroutines.withContext

class ConnectorOverviewCollector(
    private val variant: Int,
    private val viewModel: RennoFenChargingPresenter,
) {
    suspend fun run() {
        // Variant 0 and any value other than 0, 1 or 2 both collect the scheduling flow. They
        // differ only in the collector variant they pass, 0 versus 2.
        when(variant){
            0 -> {
                (viewModel.chargingComponent as HomeChargingRepository).schedulingFlow.collect(
                    ChargingFlowCollector(viewModel,0))
            }
            1 -> {
                val component =viewModel.chargingComponent as HomeChargingRepository
                // If no station matches chargerId, nothing is collected and run returns at once.
                val homeStation = component.getStation(id = viewModel.chargerId)
                homeStation?.let { homeStation ->

                    component.observePricing(homeStation.evPricingId)
                        .collect(ChargingFlowCollector(viewModel,3))
                }
            }
            2 -> {
                withContext(viewModel.dispatcher) {
                    ChargingStartLambda(1, viewModel).run()
                }
            }

            else -> {
                (viewModel.chargingComponent as HomeChargingRepository).schedulingFlow.collect(
                    ChargingFlowCollector(viewModel,2)
                )
            }
        }

        return
    }
}
