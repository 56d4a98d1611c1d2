/*
 * Opens a pump for a card payment with optional minimum and maximum amounts and an optional agent
 * number, then awaits the reply.
 */
package app.dispatch

import torsaria.pump.OpenPumpOKCardRequest

suspend fun PumpComponent2.openPumpOKCard(
    stationId: Int,
    pumpNumber: Int,
    reference: String,
    paymentCardNumber: String,
    minimumAuthAmount: Int?,
    agentNumber: String?,
    maximumAmount: Int?,
): Any? {
    val request = OpenPumpOKCardRequest(
        stationId,
        pumpNumber,
        reference,
        paymentCardNumber,
        minimumAuthAmount,
        agentNumber,
        maximumAmount
    )

    // Arity 1 selects the handler's open-pump branch, so the reply must be an
    // OpenPumpResultResponse.
    return awaitPumpResult(apiComponent.legacyOpenPump(request), PumpResponseHandler(this, 1))
}
