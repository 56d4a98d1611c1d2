/*
 * Turns each emission into an edit of the presenter's page, with the handling chosen by the
 * variant fixed at construction. Variants 0 and 2 map the flag to a boolean for
 * updateConnectorOverview. Every other variant reads the emission as a pricing load step and
 * rewrites priceDetailsState in the presenter's stateFlow, starting from uiState while that flow
 * still holds null.
 */
package app.charging

import app.charging.schedule.updateConnectorOverview
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2
import app.teldetra.ProgressIdleEvent
import app.teldetra.ProgressStopEvent
import app.teldetra.RennoFenPriceContent
import app.teldetra.RennoFenPriceDetails
import app.ui.components.EndAlignedLayout
import app.ui.components.StartAlignedLayout
import dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing
import dk.brarono.evcharging.pricing.hasVariableProduct
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects the connector overview's flows into [viewModel]'s page. Variants 0 and 2 take the
 * scheduling feature flag and set scheduleEnabled; variant 3 takes the station's pricing states and
 * sets priceDetailsState, as the progress page's pricing collector does.
 */
class ChargingFlowCollector(
    private val viewModel: RennoFenChargingPresenter,
    private val variant: Int,
) : FlowCollector<Any?> {

    /**
     * The casts throw on a wrong type, such as a non-flag value in variant 0 or a loaded step
     * holding something other than pricing.
     */
    override suspend fun emit(value: Any?) {
        when (variant) {
            0, 2 -> updateConnectorOverview(
                viewModel,
                when (value as RennoFenSchedulingFeatureFlag) {
                    RennoFenSchedulingFeatureFlag.enabled -> true
                    RennoFenSchedulingFeatureFlag.disabled -> false
                },
            )
            else -> when (value) {
                is ChargerLoaded<*> -> {
                    val pricing = value.value as RennoFenElectricityPricing
                    // A null current price decides the result: the section shows idle even when
                    // hour prices are present.
                    val current = pricing.currentPriceInOre
                    // Without a current price the section stays loading.
                    val details = if (current == null) {
                        RennoFenPriceDetails(EndAlignedLayout.instance, ProgressIdleEvent.INSTANCE)
                    } else {
                        // Null details count as not variable, which gives an end-aligned layout
                        // and an empty product name.
                        val variable = pricing.details?.hasVariableProduct() == true
                        // For example, 24 hour prices give a count of 24, and the current, minimum
                        // and maximum prices go through displayPriceWithoutCurrency.
                        RennoFenPriceDetails(
                            if (variable) StartAlignedLayout.instance else EndAlignedLayout.instance,
                            RennoFenPriceContent(
                                pricing.hourPrices.size,
                                pricing.hourPrices,
                                pricing.displayPriceWithoutCurrency(current),
                                pricing.displayPriceWithoutCurrency(pricing.minPriceInOre),
                                pricing.displayPriceWithoutCurrency(pricing.maxPriceInOre),
                                variable,
                                pricing.electricalAgreement,
                                pricing.details?.productName ?: "",
                            ),
                        )
                    }
                    // The update lambda can rerun when another writer changes the flow
                    // concurrently, so it only copies the page.
                    viewModel.stateFlow.update { (it ?: viewModel.uiState).copy(priceDetailsState = details) }
                }
                // Errors and loading keep the layout and change only the status.
                is ErrorState -> viewModel.stateFlow.update {
                    val page = it ?: viewModel.uiState
                    // A start-aligned section with prices stays start-aligned, but its content is
                    // replaced by the stop event.
                    page.copy(priceDetailsState = page.priceDetailsState.copy(details = ProgressStopEvent.INSTANCE))
                }
                is LoadingState2 -> viewModel.stateFlow.update {
                    val page = it ?: viewModel.uiState
                    // This is the same idle event as a pricing without a current price.
                    page.copy(priceDetailsState = page.priceDetailsState.copy(details = ProgressIdleEvent.INSTANCE))
                }
                // A null emission leaves the page untouched.
                else -> Unit
            }
        }
    }
}
