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
                viewModel.stateFlow.collect(PricingFlowCollector(viewModel, 0))
            }

            else -> {
                // Nothing to observe without a station
                val station = (viewModel.rennoFenChargingComponent as HomeChargingRepository).getStation(viewModel.ioDispatcher) ?: return
                val stationPricingId = station.evPricingId
                val observer = viewModel.rennoFenChargingComponent as HomeChargingRepository
                val priceFlow = observer.observePricing(stationPricingId)
                // Tag 1 separates these pricing emissions from the state emissions collected with
                // tag 0.
                priceFlow.collect(PricingFlowCollector(viewModel, 1))
            }
        }
    }
}
