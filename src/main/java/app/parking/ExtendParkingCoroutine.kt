/*
 * Extends a parking session and completes the given promise with the updated session or an error,
 * choosing the path by payment method. For MobilePay it first waits for an authorization token,
 * then calls a lazily created MobilePay request component. Otherwise it waits on the plain extend
 * request from the component. Both paths map the server's session response through
 * ParkingSessionMapper into a PRPParkingExtendResponse, and an empty response becomes
 * unknownError. The promise is completed exactly once per call, including on early return, except
 * when an exception is thrown.
 */
package app.parking

import app.parking.session.ParkingSessionMapper
import app.parking2.PRPParkingExtendResponse
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.componentkit3.toResult
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponent
import torsaria.flowcomponents.parking.extend.ParkingExtendResponse
import torsaria.flowcomponents.parking.extend.ParkingExtendResponseV3
import torsaria.flowcomponents.station.pump.PaymentMethodType

/**
 * Extends a parking session, through MobilePay when that is the payment method,
 * and returns the updated session through [promise].
 */
suspend fun extendParkingCoroutine(
    paymentMethod: PaymentMethodType,
    component: MobilePayExtendComponent,
    sessionId: String,
    price: ParkingPrice,
    promise: Promise<PRPParkingExtendResponse, Throwable, Any?>
) {
    if (paymentMethod is PaymentMethodType.MobilePay) {
        // This suspends until the token result arrives. A missing token completes the promise as
        // cancelled or unknownError, and a non-String throws ClassCastException.
        val tokenResult = component.mobilePayTokenComponent
            .getToken()
            .waitForResult()
        val token = tokenResult.valueOrNull as String?
        if (token == null) {
            promise.returnResult(
                if (tokenResult is Result.Cancelled) Result.cancelled()
                else Result.error(ParkingRequestError.unknownError())
            )
            // Returning here keeps the promise from being completed a second time by the code
            // below.
            return
        }
        // The first read of the lazy value creates the component; later calls reuse that same
        // instance.
        val requestComponent = component.lazyComponent.value as MobilePayParkingRequestComponent
        // The reply is matched directly as a Result, unlike the other branch, which waits on a
        // promise.
        val response = requestComponent.extendParkingMobilePay(sessionId, price, token)
        val result = when (response) {
            is Result.Success -> {
                // A null value or a null parkingSessionResponse leaves session null, which becomes
                // unknownError rather than a success with no session.
                val session = (response.valueOrNull as ParkingExtendResponseV3?)
                    ?.parkingSessionResponse
                    ?.let { ParkingSessionMapper.toParkingSession(it) }
                if (session == null) {
                    // This branch builds Result2 values and passes Result.Error through as is, so
                    // the when mixes both kinds and toResult below converts them before completing
                    // the promise.
                    Result2.Companion.Error(ParkingRequestError.unknownError())
                } else {
                    Result2.Companion.Success(PRPParkingExtendResponse(LocalParkingSession(session)))
                }
            }
            is Result.Error -> response
            else -> throw NoWhenBranchMatchedException()
        }
        promise.returnResult(result.toResult())
    } else {
        // The request's promise is awaited here, so this function suspends until the server
        // replies.
        val response = component
            .requestComponent
            .extendParking(sessionId, price)
            .waitForResult()
        // Here a cancelled request stays cancelled, and an error is rewrapped with its original
        // error.
        val result = when (response) {
            is Result.Success -> {
                val session = (response.valueOrNull as ParkingExtendResponse?)
                    ?.parkingSessionResponse
                    ?.let { ParkingSessionMapper.toParkingSession(it) }
                if (session == null) {
                    Result.error(ParkingRequestError.unknownError())
                } else {
                    Result.success(PRPParkingExtendResponse(LocalParkingSession(session)))
                }
            }
            is Result.Error -> Result.error(response.error)
            is Result.Cancelled -> Result.cancelled()
            else -> throw NoWhenBranchMatchedException()
        }
        promise.returnResult(result)
    }
}
