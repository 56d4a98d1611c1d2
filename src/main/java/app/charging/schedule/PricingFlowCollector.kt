/*
 * Two flow collectors link pricing loads and page state on the schedule screen.
 * PricingFlowCollector turns each pricing load result into the view model's page state. Errors and
 * loading give placeholder price details. A loaded pricing rebuilds the graph data, the filtered
 * hours and the average price for the page's current start and end, then re-runs updateSchedule.
 * ChartFlowCollector watches page states and, whenever the price details hold content, pushes that
 * graph data into the chart view model.
 */
package app.charging.schedule

import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2
import app.common.ValueProvider
import app.ui.components.EndAlignedLayout
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleChartViewModel
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing
import dk.brarono.evcharging.pricing.hasVariableProduct
import dk.brarono.evcharging.pricing.toElectricityGraphData
import kotlinx.coroutines.flow.update
import java.util.Date

internal class PricingFlowCollector(
    private val viewModel: RennoFenScheduleViewModel
) : kotlinx.coroutines.flow.FlowCollector<ValueProvider<*>?> {

    override suspend fun emit(value: ValueProvider<*>?) {
        when (value) {
            is ErrorState -> viewModel.stateFlow.update { page ->
                page.copy(priceDetails = SchedulePriceDetails(animation = EndAlignedLayout.instance, status = DefaultSingleton.instance))
            }

            is LoadingState2 -> viewModel.stateFlow.update { page ->
                page.copy(priceDetails = SchedulePriceDetails(animation = EndAlignedLayout.instance, status = ScheduleSingleton.instance))
            }

            is ChargerLoaded<*> -> {
                // MutableStateFlow.update may rerun this lambda if the state changes at the same
                // time, so the lambda only builds a new page, and updateSchedule runs after it.
                viewModel.stateFlow.update { page ->
                    val refreshedPricing = value.value as RennoFenElectricityPricing
                    val hourPrices = refreshedPricing.hourPrices
                    // When the page already shows content, its graph's start and end dates are
                    // reused, so a price refresh keeps the chart's range; otherwise nulls are
                    // passed for both.
                    val electricityGraphData = when (page.priceDetails.status) {
                        is Content -> (page.priceDetails.status as Content).electricityGraphData.let { refreshedPricing.hourPrices.toElectricityGraphData(
                            it.startDate,
                            it.endDate
                        ) }

                        else -> refreshedPricing.hourPrices.toElectricityGraphData(null, null)
                    }
                    // Without a chosen end, the last known price hour (or now) closes the range
                    val to = if (page.scheduleEnd == null) {
                        refreshedPricing.hourPrices.lastOrNull()?.time ?: Date()
                    } else {
                        page.scheduleEnd
                    }
                    // filteredPricing takes scheduleEnd as it stands, possibly null, while the
                    // average uses the resolved to; so with no end chosen, the average still runs
                    // from the start through the last price hour.
                    page.copy(
                        priceDetails = SchedulePriceDetails(
                            status = Content(
                                pricing = hourPrices,
                                electricityGraphData = electricityGraphData,
                                filteredPricing = RennoFenScheduleViewModel.filterPricesBetween(
                                    refreshedPricing.hourPrices,
                                    page.scheduleStart,
                                    page.scheduleEnd
                                ),
                                averagePriceString = RennoFenScheduleViewModel.formatAveragePrice(
                                    refreshedPricing.hourPrices,
                                    page.scheduleStart,
                                    to
                                ),
                                averagePriceInOre = (refreshedPricing.displayPriceWithoutCurrency(
                                    refreshedPricing.averagePriceInOre
                                )),
                                currencySymbol = refreshedPricing.currencySymbol,
                                showTitle = refreshedPricing.details?.hasVariableProduct() == true,
                                electricalAgreement = refreshedPricing.electricalAgreement
                            )
                        )
                    )
                }

                // Reads the state after the update, so the freshly built content is already in
                // place when the schedule is recomputed with the unchanged start.
                viewModel.updateSchedule(viewModel.stateFlow.value.scheduleStart)
            }

            // A null emission leaves the page untouched.
            null -> Unit
        }
    }
}

internal class ChartFlowCollector(private val viewModel: RennoFenScheduleViewModel) : kotlinx.coroutines.flow.FlowCollector<RennoFenSchedulePage> {

    override suspend fun emit(
        value: RennoFenSchedulePage
    ) {
        val pricingStatus = value.priceDetails.status

        // Error and loading statuses leave the chart as it was.
        if (pricingStatus is Content) {
            val chartViewModel = viewModel.chartViewModel
            val data = pricingStatus.electricityGraphData

            chartViewModel.chartData.value = data
            val prices = data.prices
            chartViewModel.bars = prices
            chartViewModel.currentSlot.value = data.startDate
            chartViewModel.selectDate(data.endDate, true)
            // selectedIndex is assigned after selectDate, so this value wins over any index
            // that call sets.
            chartViewModel.selectedIndex.value = ScheduleChartViewModel.indexOfDay(prices, data.startDate)
        }
    }
}
