/*
 * Starts sessions in two ways: one function opens a pump against a payment-card token with
 * optional limits, and the other sends a home-charger start request for a time window.
 */
package app.dispatch

import app.analytics.flows.RequestComponent
import app.evcharging.model.EVIdentifier
import app.logging2.Logger2
import dk.brarono.componentkit3.getValueOrThrow
import dk.brarono.evcharging.home.entities.RennoFenStartRequest
import java.util.Date
import torsaria.pump.OpenPumpPaymentCardRequest

suspend fun PumpComponent2.openPumpHomeChargePaymentCard(
    stationId: Int,
    pumpNumber: Int,
    reference: String,
    token: String,
    amountLimit: Int?,
    LimitType: Int?
): Any? {
    val request = OpenPumpPaymentCardRequest(
        stationId,
        pumpNumber,
        reference,
        token,
        amountLimit,
        LimitType
    )

    // ResponseConverter(this) uses arity 0, which turns a missing openPumpResponse into an unknown
    // error and otherwise converts the body it finds.
    return awaitPumpResult(
        apiComponent.legacyOpenPump(request),
        ResponseConverter(this)
    )
}

suspend fun homeChargeStartCharging(
    homeChargePlugId: EVIdentifier,
    connectorId: Int,
    requestComponent: RequestComponent,
    chargingTimeFrom: Date,
    chargingTimeTill: Date,
): Any? {
    Logger2.log("[HomeChargeStart] prepare req")

    // The plug identifier's value is sent as the request's username.
    val username = homeChargePlugId.value
    val device = requestComponent.deviceIdProvider.publicDeviceId().waitForResult().getValueOrThrow()

    val request = RennoFenStartRequest(
        username,
        connectorId,
        device,
        chargingTimeFrom,
        chargingTimeTill
    )

    Logger2.log("[HomeChargeStart] make req")

    // The API result is returned without conversion, unlike the pump calls, which map their
    // replies through a handler.
    return requestComponent.api.startCharging(
        request
    )
}
