/*
 * Emits exactly one event: Connectors when no session is returned for the station,
 * ChargeFailedState when its payment method type can't be found, else Progress. events has no
 * replay, so eventFlow must be collected before run or the event is lost.
 */
package app.evcharging.flow

import dk.brarono.okbilistkit.utilities.paymentMethodType
import torsaria.definitions.ev.EVChargingTransaction

internal class ChargingSessionPaymentStep(
    private val flow: ChargingPaymentFlow
) {
    suspend fun run() {
        val station = flow.station
        val session = flow.evChargingSessionsComponent
            .startChargingAt(station.id)
            .waitForResult()
            .valueOrNull
        if (session == null) {
            // No session for the station: go back to the connectors
            flow.events.emit(Connectors(station))
            return
        }
        val paymentMethods = flow.paymentMethodComponent.paymentMethods().valueOrNull
        val method = paymentMethods?.find { it.id == session.paymentMethodID }
        val methodType = method?.paymentMethodType
        // Null if the methods failed to load, none matches the session's id, or its type is null.
        if (methodType == null) {
            flow.events.emit(ChargeFailedState)
            return
        }
        val transaction = EVChargingTransaction.fromSessionAndPaymentMethodType(session, methodType)
        flow.events.emit(Progress(transaction))
    }
}
