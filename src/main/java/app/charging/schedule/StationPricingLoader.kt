package app.charging.schedule

import app.charging2.HomeChargingRepository

// Collects the view model's state flow (kind 0) or the pricing of its home station (other kinds).
class StationPricingLoader(
    val viewModel: RennoFenScheduleViewModel,
    val kind: Int,
) {
    /**
     * Any kind other than 0 takes the pricing branch.
     */
    suspend fun invoke() {
        when (kind) {
            0 -> {
                // Collection suspends here for as long as the state flow keeps emitting.
                viewModel.stateFlow.collect(ChartFlowCollector(viewModel))
            }

            else -> {
                // Nothing to observe without a station
                val station = (viewModel.rennoFenChargingComponent as HomeChargingRepository).getStation(viewModel.stationIdentifier) ?: return
                val stationPricingId = station.evPricingId
                val observer = viewModel.rennoFenChargingComponent as HomeChargingRepository
                val priceFlow = observer.observePricing(stationPricingId)
                priceFlow.collect(PricingFlowCollector(viewModel))
            }
        }
    }
}
