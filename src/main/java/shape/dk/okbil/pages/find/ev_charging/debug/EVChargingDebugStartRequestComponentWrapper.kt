/*
 * Routes start-charging requests to either a regular start-request component or a debug emulator,
 * behind one protocol. finalize and initiate always go to the regular component. The two start
 * methods check ChargingFlowComponent.hasFlow() on every call and use the emulator only when it
 * returns true. They then pass the chosen component's waitForResult outcome into a new promise,
 * which they return.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStartRequestComponent

import app.evcharging.model.EVIdentifier
import app.evcharging.flow2.ChargingFlowComponent

import torsaria.flowcomponents.ev.requests.EVChargingStartRequestComponentProtocol
import torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO
import torsaria.flowcomponents.station.pump.PaymentMethodType

/**
 * Both components are held for the wrapper's lifetime, and the choice between them is made per
 * call, so a change in hasFlow() applies to the next start without rebuilding the wrapper.
 */
class EVChargingDebugStartRequestComponentWrapper(
    private val emulator: EVChargingDebugStartRequestComponent,
    private val normal: EVChargingStartRequestComponent
) : Component(), EVChargingStartRequestComponentProtocol {


    /**
     * Never routed to the emulator, even when hasFlow() is true, and the regular component's own
     * promise is returned unchanged.
     */
    override fun finalize(
        chargingToken: String,
        pinCode: String?,
        cardToken: String?
    ): Promise<Any?, Throwable, Any?> {
        return normal.finalize(chargingToken, pinCode, cardToken)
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
        // Arguments follow the protocol's declared order, and coopMembershipId and sponsorClubId
        // share the type Int?, so swapping them here would still compile but send wrong values.
        return normal.initiate(
            evseId,
            chargingToken,
            cardToken,
            paymentProvider,
            chargingSource,
            priceVersion,
            priceId,
            redirectUri,
            odometer,
            vehicle,
            coopMembershipId,
            sponsorClubId
        )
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
        // The caller gets this new promise instead of the delegate's, and it is filled from the
        // delegate's outcome before the method returns.
        val promise = Promise<Any?, Throwable, Any?>()
        // Use the regular component unless emulation is switched on
        if (!ChargingFlowComponent.hasFlow()) {
            val started = normal.startCharging(
                chargerId,
                connectorId,
                priceId,
                priceVersion,
                okCardToken,
                pincode,
                odometer,
                vehicle,
                coopMembershipId,
                sponsorClubId,
                paymentMethodType,
                appRedirectUrl
            )
            // Only the value returned by waitForResult reaches the caller, and the regular
            // component's promise object is never handed out.
            promise.returnResult(started.waitForResult())
            return promise
        }
        // Reached only when hasFlow() returned true, and the emulator receives exactly the
        // arguments the regular path would have sent.
        val started = emulator.startCharging(
            chargerId,
            connectorId,
            priceId,
            priceVersion,
            okCardToken,
            pincode,
            odometer,
            vehicle,
            coopMembershipId,
            sponsorClubId,
            paymentMethodType,
            appRedirectUrl
        )
        promise.returnResult(started.waitForResult())
        return promise
    }

    /**
     * Uses the same per-call choice as startCharging, for a start that needs only the charging
     * token.
     */
    override suspend fun startChargingMobilePay(chargingToken: String): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        // Use the regular component unless emulation is switched on
        if (!ChargingFlowComponent.hasFlow()) {
            val started = normal.startChargingMobilePay(chargingToken)
            promise.returnResult(started.waitForResult())
            return promise
        }
        val started = emulator.startChargingMobilePay(chargingToken)
        promise.returnResult(started.waitForResult())
        return promise
    }
}
