/*
 * For each non-null page, tells the filter cell whether filtering changed the list of available
 * connectors and whether the user has arrived. It compares the filtered list with
 * page.getAvailableConnectors() by equality, so any difference counts as filtered. A null page is
 * skipped.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import evcharging.flow.EVChargingStationPage
import kotlinx.coroutines.flow.FlowCollector

internal class ObservePageToUpdateFilterCellCollector constructor(
        private val model: EVChargingStationViewModel,
) : FlowCollector<EVChargingStationPage?> {
    override suspend fun emit(value: EVChargingStationPage?) {
        value?.let { page ->
            val filterComponent = model.brameZaComponent
            val filteredConnectors = page.filterConnectors(filterComponent)

            model.filterConnectorCellVM.setSomeConnectorsWereFiltered(
                filteredConnectors != page.getAvailableConnectors())
            model.filterConnectorCellVM.setArrivalStatus(page.hasArrived)
        }
    }
}
