/*
 * Debug start-request component that reports a charging start without contacting anything: both
 * start methods return a promise already resolved with an EVChargingStarted built from two values,
 * and neither reads its arguments.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import androidx.compose.material3.l5_2
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVSource
import app.evcharging.model.EVIdentifier
import app.logging2.Logger2.AutoStartLogger
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestComponentProtocol
import torsaria.flowcomponents.ev.requests.EVChargingStarted
import torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO
import torsaria.flowcomponents.station.pump.PaymentMethodType

class EVChargingDebugStartRequestComponent: EVChargingStartRequestComponentProtocol {
    override fun finalize(
        chargingToken: String,
        pinCode: String?,
        cardToken: String?
    ): Promise<Any?, Throwable, Any?> {
        TODO("Not yet implemented")
    }

    override fun initiate(
        evseId: String,
        chargingToken: String,
        cardToken: String,
        paymentProvider: PaymentProviderDTO,
        chargingSource: EVSource,
        priceVersion: String,
        priceId: Int,
        redirectUri: String?,
        odometer: Int?,
        vehicle: String?,
        coopMembershipId: Int?,
        sponsorClubId: Int?
    ): Promise<Any?, Throwable, Any?> {
        TODO("Not yet implemented")
    }

    override suspend fun startCharging(
        chargerId: EVIdentifier,
        connectorId: Int,
        priceId: Int,
        priceVersion: String,
        okCardToken: String?,
        pincode: String?,
        odometer: Int?,
        vehicle: String,
        coopMembershipId: Int?,
        sponsorClubId: Int?,
        paymentMethodType: PaymentMethodType,
        appRedirectUrl: String?
    ): Promise<Any?, Throwable, Any?> {

        // Every argument, including the charger, price and payment method, is ignored; only this
        // log line and the canned result happen.
        AutoStartLogger.log("performing debug charging start receipt request")

        // A new promise on each call, so callers never share a result object.
        val firstResult = Promise<Any?, Throwable, Any?>()

        // The value is set before the promise is returned, so awaiting callers resume at once with
        // a started result.
        firstResult.returnValue(EVChargingStarted(
            l5_2.p("toString(...)"),
            l5_2.p("toString(...)")
        ))

        return firstResult
    }

    /**
     * Same canned EVChargingStarted as startCharging but without logging; the charging token is
     * not used.
     */
    override suspend fun startChargingMobilePay(chargingToken: String): Promise<Any?, Throwable, Any?> {
        val firstResult = Promise<Any?, Throwable, Any?>()

        firstResult.returnValue(EVChargingStarted(
            l5_2.p("toString(...)"),
            l5_2.p("toString(...)")
        ))

        return firstResult
    }
}
