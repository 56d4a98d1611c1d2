/*
 * Places a MobilePay parking order through the injected request component and turns the raw reply
 * into a MobilePayParkingOrder, converting any embedded parking data into a ParkingSession along
 * the way. On a request error that is not already handled, the error handler decides whether the
 * error counts as handled and whether to retry. A retry calls parkingOrder again with the same
 * arguments. Any other request error is mapped to a MobilePayParkingOrderError that carries the
 * handled flag.
 */
package torsaria.flowcomponents.mobilepay.order.parking

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.parkingkit.entities.ParkingSession
import dk.brarono.parkingkit.network.ParkingSessionResponse
import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent
import app.errors.ValidationState
import app.parking.session.ParkingSessionMapper
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.mobilepay.network.parking.InitiateMobilePayParkingResponse
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayParkingSession
import torsaria.flowcomponents.mobilepay.network.parking.toParkingSessionResponse
import torsaria.flowcomponents.mobilepay.order.MobilePayParkingOrder

class MobilePayParkingOrderComponent : Component, MobilePayParkingOrderComponentProtocol {

    private val requestComponent: MobilePayParkingOrderRequestProtocol
    private val errorHandler: Marker
    /**
     * Sent unchanged with every order request.
     */
    private val appRedirectUrl: String

    constructor(requestComponent: MobilePayParkingOrderRequestProtocol, errorHandler: Marker, appRedirectUrl: String) : super() {
        this.requestComponent = requestComponent
        this.errorHandler = errorHandler
        this.appRedirectUrl = appRedirectUrl
    }

    override suspend fun parkingOrder(mobilePayToken: String, coopMembershipId: Int?, parkingProduct: ParkingProduct): Result2<MobilePayParkingOrder, MobilePayParkingOrderError> {
        val orderResponseResult: Result2<InitiateMobilePayParkingResponse, MobilePayParkingOrderRequestError> = requestComponent.order(mobilePayToken!!, appRedirectUrl, coopMembershipId, parkingProduct!!)
        if (orderResponseResult is Result.Success) {
            val orderResponse: InitiateMobilePayParkingResponse = (orderResponseResult as Result.Success).value
            // Stays null when the reply has no parking data or the conversion yields null; the
            // order still succeeds in that case.
            var parkingSession: ParkingSession? = null
            try {
                val json: MobilePayParkingSession? = orderResponse.parkingDataJson
                if (json != null) {
                    val parkingSessionResponse: ParkingSessionResponse? = json.toParkingSessionResponse()
                    if (parkingSessionResponse != null) {
                        parkingSession = ParkingSessionMapper.toParkingSession(parkingSessionResponse)
                    }
                }
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException from the conversion or mapping becomes
                // InvalidParkingSessionResponse with the exception's message; any other exception
                // propagates to the caller.
                return Result2.Error(MobilePayParkingOrderError.InvalidParkingSessionResponse(e.message))
            }
            return Result2.Success(MobilePayParkingOrder(orderResponse.sessionId, orderResponse.parkingSessionToken, orderResponse.chargeHandle, orderResponse.requiresMobilePayAuthentication(), orderResponse.redirectUrl, parkingSession))
        } else if (orderResponseResult is Result.Error) {
            val error: MobilePayParkingOrderRequestError = (orderResponseResult as Result.Error).error
            // Starts from the error's own flag, so the handler is consulted only for errors not
            // yet handled.
            var isHandled: Boolean = error.isHandled

            var shouldRetry: Boolean = false
            if (!isHandled) {
                // If the handler's result has no value, isHandled stays false and no retry
                // happens.
                val decision: ValidationState? = (errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult().valueOrNull as ValidationState?
                if (decision != null) {
                    isHandled = decision.isValid()
                    if (decision is HandledErrorDecision) {
                        // A retry happens only when the decision is a HandledErrorDecision that
                        // wraps a RetryEvent.
                        shouldRetry = (decision as HandledErrorDecision).decision is RetryEvent
                    }
                }
            }

            // The error handler asked for the order to be placed again
            if (shouldRetry) return parkingOrder(mobilePayToken, coopMembershipId, parkingProduct)

            // A definedAPIError keeps its code and message, and unknown maps to unknown; both
            // outcomes carry the handled flag worked out above.
            when (error) {
                is MobilePayParkingOrderRequestError.definedAPIError -> {
                    val apiError: MobilePayParkingOrderError.definedError = MobilePayParkingOrderError.definedError(error.code)
                    apiError.isHandled = isHandled
                    apiError.errorMessage = error.message
                    return Result2.Error(apiError)
                }

                MobilePayParkingOrderRequestError.unknown -> {
                    // unknown is a Kotlin object, so this sets isHandled on the one shared
                    // instance that every caller receives.
                    val apiError: MobilePayParkingOrderError.unknown = MobilePayParkingOrderError.unknown
                    apiError.isHandled = isHandled
                    return Result2.Error(apiError)
                }
            }
        }
        // Reached only when the result is neither Result.Success nor Result.Error, or the error
        // matches neither branch.
        throw NoWhenBranchMatchedException()
    }
}
