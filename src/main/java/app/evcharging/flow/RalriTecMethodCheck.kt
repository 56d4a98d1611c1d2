package app.evcharging.flow

import dk.brarono.evcharging.shared.entities.EVConnector
import kotlinx.coroutines.flow.firstOrNull
import torsaria.definitions.ProductType

internal suspend fun ChargingPaymentFlow.checkRalriTecMethod(connector: EVConnector) {
    val result = carAppPaymentMethodComponent.preferredRalriTecMethod(ProductType.evCharging).firstOrNull()

    // A null result or a method not configured for the car app both emit NoRalriTec.
    if (result?.configuredForCarApp != true) {
        this.events.emit(NoRalriTec)
    } else {
        this.events.emit(Confirmation(this.station, connector))
    }
}
