package app.evcharging.flow

import dk.brarono.evcharging.shared.entities.EVConnector
import kz.t
import torsaria.definitions.ProductType

suspend fun ChargingPaymentFlow.checkRalriTecMethod(connector: EVConnector) {
    val result = carAppPaymentMethodComponent.preferredRalriTecMethod(ProductType.evCharging).t()

    // A null result or a method not configured for the car app both emit NoRalriTec.
    if (result?.configuredForCarApp != true) {
        this.events.emit(NoRalriTec)
    } else {
        this.events.emit(ConfirmationEvent(this.station, connector))
    }
}
