/*
 * Starts a MobilePay payment for a station's fuel pump or car wash and returns the outcome with
 * this feature's own error type. Each order method picks a deep-link scheme from the hb_2 checks
 * and builds a redirect URL from it. It then fills in the matching request, runs it through
 * executeRequest on the I/O dispatcher with both error handlers, and finishes with toResult and
 * mapResponseError. The two methods share no state beyond the injected service, handlers and
 * dispatcher.
 */
package torsaria.flowcomponents.mobilepay.order.station

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import kotlinx.coroutines.CoroutineDispatcher
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as RequestErrorHandler
import dk.brarono.oknetwork.error.NetworkingCoroutines.executeSuspend as executeRequest
import dk.brarono.oknetwork.error.toResult
import torsaria.flowcomponents.mobilepay.network.InitiateMobilePayResponse
import torsaria.flowcomponents.mobilepay.network.MobilePayInitiatePumpRequest
import torsaria.flowcomponents.mobilepay.network.MobilePayInitiateWashRequest
import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService

class MobilePayStationOrderRequestComponent(
    private val pspMobilePayPaymentService: PSPMobilePayPaymentService,
    private val apiErrorHandler: NetworkErrorHandler,
    private val requestErrorHandler: RequestErrorHandler,
    private val ioDispatcher: CoroutineDispatcher
) : Component(), MobilePayStationOrderRequestProtocol {

    /**
     * Successes pass through as they are. An error keeps only the code of a definedApiError, and
     * every other error kind becomes unknown, so callers get no further detail.
     */
    private fun <T> Result2<T, APIDictionaryComponentError>.mapResponseError(): Result2<T, MobilePayStationOrderRequestError> {
        return when (this) {
            is Result.Success -> this

            is Result.Error -> Result2.Error(
                when (val error = this.error) {
                    is APIDictionaryComponentError.definedApiError -> {
                        // For example, a definedApiError with code 409 becomes
                        // definedAPIError(code = 409).
                        MobilePayStationOrderRequestError.definedAPIError(code = error.code)
                    }
                    else -> {
                        MobilePayStationOrderRequestError.unknown
                    }
                }
            )
        }
    }

    override suspend fun orderForFuel(
        stationId: Int,
        pumpId: Int,
        mobilePayToken: String
    ): Result2<InitiateMobilePayResponse, MobilePayStationOrderRequestError> {
        // Pick the redirect URL scheme of the running app variant
        val deepLinkScheme = when {
            // The outer check chooses between the consumer and business scheme families. Inside
            // each, f() is tested before g(), so f() wins if both are true. If neither is true,
            // e() is called, its return value is dropped, and the debug scheme is used.
            hb_2.d() -> when {
                hb_2.f() -> "exampleappconsumer"
                hb_2.g() -> "exampleappconsumerinhouse"
                else -> {
                    hb_2.e()
                    "exampleappconsumerdebug"
                }
            }
            else -> when {
                hb_2.f() -> "exampleappbusiness"
                hb_2.g() -> "exampleappbusinessinhouse"
                else -> {
                    hb_2.e()
                    "exampleappbusinessdebug"
                }
            }
        }

        val redirectUrl = "$deepLinkScheme://reepay-redirect"

        // The station id is sent as siteNumber and the pump id as unitNumber, and the payment
        // method is always the literal "MobilePay".
        val request = MobilePayInitiatePumpRequest(
            cardToken = mobilePayToken,
            paymentMethod = "MobilePay",
            siteNumber = stationId,
            unitNumber = pumpId,
            alternativeReturnUrl = redirectUrl
        )

        // The service call runs on ioDispatcher under both error handlers. toResult turns the
        // outcome into a Result2 with APIDictionaryComponentError, which mapResponseError then
        // narrows.
        return executeRequest(ioDispatcher, requestErrorHandler, apiErrorHandler) {
            pspMobilePayPaymentService.initiatePump(request)
        }
            .toResult()
            .mapResponseError()
    }

    override suspend fun orderForWash(
        stationId: Int,
        carwashId: Int,
        washProductNumber: Int,
        isUndercarriageWashOptedOut: Boolean,
        mobilePayToken: String
    ): Result2<InitiateMobilePayResponse, MobilePayStationOrderRequestError> {
        // Pick the redirect URL scheme of the running app variant
        val deepLinkScheme = when {
            // This is the same scheme selection as in orderForFuel, so a change to one must be
            // copied to the other or the two flows will redirect to different schemes.
            hb_2.d() -> when {
                hb_2.f() -> "exampleappconsumer"
                hb_2.g() -> "exampleappconsumerinhouse"
                else -> {
                    hb_2.e()
                    "exampleappconsumerdebug"
                }
            }
            else -> when {
                hb_2.f() -> "exampleappbusiness"
                hb_2.g() -> "exampleappbusinessinhouse"
                else -> {
                    hb_2.e()
                    "exampleappbusinessdebug"
                }
            }
        }

        val redirectUrl = "$deepLinkScheme://reepay-redirect"

        // carwashId fills unitNumber, just as pumpId does for fuel orders; the wash product number
        // and the undercarriage opt-out flag are passed through unchanged.
        val request = MobilePayInitiateWashRequest(
            cardToken = mobilePayToken,
            paymentMethod = "MobilePay",
            siteNumber = stationId,
            unitNumber = carwashId,
            alternativeReturnUrl = redirectUrl,
            washProductNumber = washProductNumber,
            isUndercarriageWashOptedOut = isUndercarriageWashOptedOut
        )

        return executeRequest(ioDispatcher, requestErrorHandler, apiErrorHandler) {
            pspMobilePayPaymentService.initiateWash(request)
        }
            .toResult()
            .mapResponseError()
    }
}
