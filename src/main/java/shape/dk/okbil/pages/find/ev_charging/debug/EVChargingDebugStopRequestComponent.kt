/*
 * A stub stop-request component whose stopCharging ignores both arguments and returns a promise
 * already given Unit, without contacting anything.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import dk.brarono.componentkit3.Promise

import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol

class EVChargingDebugStopRequestComponent : EVChargingStopRequestComponentProtocol {

    override fun stopCharging(
        chargingToken: String,
        handleNetworkErrors: Boolean
    ): Promise<Any?, Throwable, Any?> = Promise<Any?, Throwable, Any?>().apply {
        returnValue(Unit)
    }
}
