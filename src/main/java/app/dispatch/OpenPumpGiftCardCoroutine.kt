/*
 * Opens a pump against a gift card with an optional limit and maps the reply through
 * PumpResponseHandler arity 2, which falls into the open-pump branch.
 */
package app.dispatch

import torsaria.pump.OpenPumpOKGiftCardRequest

suspend fun PumpComponent2.openPumpGiftCard(
    stationId: Int,
    pumpNumber: Int,
    reference: String,
    cardLimitAmount: Int?,
): Any? {

    val request = OpenPumpOKGiftCardRequest(
        stationId,
        pumpNumber,
        reference,
        cardLimitAmount
    )

    return awaitPumpResult(apiComponent.legacyOpenPump(request), PumpResponseHandler(this, 2))
}
