/*
 * Sends a stop-charging request to one of two implementations behind the same protocol: to the
 * emulator while ChargingFlowComponent reports a flow, and to the normal component otherwise.
 * Callers get back a promise created here, not the inner one.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import app.evcharging.flow2.ChargingFlowComponent
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStopRequestComponent
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol

internal class EVChargingDebugStopRequestComponentWrapper(
    private val emulator: EVChargingDebugStopRequestComponent,
    private val normal: EVChargingStopRequestComponent
) : Component(), EVChargingStopRequestComponentProtocol {

    override fun stopCharging(chargingToken: String, handleNetworkErrors: Boolean): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            // The flow check runs inside the async block, so each stopCharging call picks its
            // target when it runs rather than at construction. The awaited result of the chosen
            // call is passed unchanged into the outer promise.
            if (ChargingFlowComponent.hasFlow()) {
                val result = emulator.stopCharging(chargingToken, handleNetworkErrors).waitForResult()
                promise.returnResult(result)
            } else {
                val result = normal.stopCharging(chargingToken, handleNetworkErrors).waitForResult()
                promise.returnResult(result)
            }
        }
        return promise

    }
}
