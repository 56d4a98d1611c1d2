/*
 * Re-renders the view model's current page for every Boolean it receives, whatever its value.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import kotlinx.coroutines.flow.FlowCollector

internal class FilterCellFlowCollector constructor(
        private val model: EVChargingStationViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.renderCurrentPage()
    }
}
