package shape.dk.okbil.pages.find.process_indicator

import app.charging2.RennoFenResponseException
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each transaction of the observed home charging session to the indicator; the indicator
 * keeps its transaction when the session has none.
 */
internal class RennoFenSessionCollector(
    private val component: ProcessIndicatorPageComponent
) : FlowCollector<RennoFenTransaction?> {
    override suspend fun emit(value: RennoFenTransaction?) {
        component.rennoFenChargingTransaction = value ?: return
    }
}

/**
 * Takes the station's name, and the charger and connector that [transaction] charges on, from
 * each loaded station. A failed lookup leaves the indicator as it is.
 */
internal class RennoFenStationCollector(
    private val component: ProcessIndicatorPageComponent,
    private val transaction: RennoFenTransaction
) : FlowCollector<Result2<RennoFenStation, RennoFenResponseException>> {
    override suspend fun emit(value: Result2<RennoFenStation, RennoFenResponseException>) {
        val station = value.valueOrNull ?: return
        val charger = station.chargers.firstOrNull { it.id == transaction.chargerId }
        component.setChargingStationName(station.name)
        component.homeCharger = charger
        component.homeConnector = charger?.connectors?.firstOrNull { it.connectorId == transaction.connectorId }
    }
}
