/*
 * Filters a page's connectors with the view model's brameZa component, so suspend callers get the
 * filtered list in one call.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import dk.brarono.evcharging.shared.entities.EVConnector
import evcharging.flow.EVChargingStationPage

internal class ValidRealTimePriceConnectorsFilter constructor(
        private val page: EVChargingStationPage,
        private val model: EVChargingStationViewModel,
) {
    suspend fun filter(): List<EVConnector> {
        return page.filterConnectors(model.brameZaComponent)
    }
}
