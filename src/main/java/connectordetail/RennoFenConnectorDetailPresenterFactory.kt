package connectordetail

import app.flow2.ChargerViewModel
import dk.brarono.evcharging.home.entities.RennoFenCharger

/**
 * Builds the car's connector screen's view model for one home charger (the graph's assisted
 * factory, as ConnectorDetailScreen is given it).
 */
fun interface RennoFenConnectorDetailPresenterFactory {
    fun create(charger: RennoFenCharger): ChargerViewModel
}
