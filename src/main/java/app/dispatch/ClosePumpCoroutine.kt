/*
 * Closes a pump by building a close request, sending it, and awaiting the reply through the
 * close-pump conversion of PumpResponseHandler (arity 0).
 */
package app.dispatch

import torsaria.pump.ClosePumpRequest

suspend fun PumpComponent2.closePump(
    stationId: Int,
    pumpNumber: Int,
    reference: String,
): Any? {
    val request = ClosePumpRequest(stationId, pumpNumber, reference)

    val promise = apiComponent.closePump(request)

    return awaitPumpResult(promise, PumpResponseHandler(this, 0))
}
