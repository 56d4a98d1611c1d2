/*
 * Routes receipt requests to either the debug emulator or the regular component, chosen on each
 * call by whether a charging flow is active, and relays the chosen component's outcome through a
 * fresh promise.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import app.evcharging.flow2.ChargingFlowComponent
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingReceiptRequestComponent
import torsaria.flowcomponents.ev.receipt.EVChargingReceiptRequestComponentProtocol

class EVChargingDebugReceiptRequestComponentWrapper(private val emulator: EVChargingDebugReceiptRequestComponent, private val normal: EVChargingReceiptRequestComponent) : Component(), EVChargingReceiptRequestComponentProtocol {
    override suspend fun receipt(chargingToken: String): Promise<Any?, Throwable, Any?> {
        val firstResult = Promise<Any?, Throwable, Any?>()

        // With no active flow the regular component answers; waitForResult suspends until its
        // promise settles, and returnResult forwards that result to the caller.
        if (!ChargingFlowComponent.hasFlow()) {
            firstResult.returnResult(normal.receipt(chargingToken).waitForResult())
        } else {
            firstResult.returnResult(emulator.receipt(chargingToken).waitForResult())
        }

        return firstResult
    }
}
