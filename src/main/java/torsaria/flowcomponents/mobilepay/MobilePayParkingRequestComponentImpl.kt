/*
 * Wraps the MobilePay payment service's parking calls (extending with a new payment, extending
 * against an existing charge, starting and stopping) behind suspend functions that return Result2.
 * Each call builds a request object and hands the service call to
 * NetworkingCoroutines.executeSuspend together with the IO dispatcher and both error handlers. It
 * converts that outcome with toResult, then maps a Success through a private response mapper and
 * an Error through toParkingRequestError. The only shared state is the Gson instance, which is
 * used just to serialize the price for the initiate-update request.
 */
package torsaria.flowcomponents.mobilepay

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.NetworkingCoroutines
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import kotlinx.coroutines.CoroutineDispatcher
import app.logging2.Logger2
import torsaria.flowcomponents.ParkingStartResponse
import torsaria.flowcomponents.ParkingStopRequestResponse
import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayInitiateUpdateParkingRequest
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayInitiateUpdateParkingResponse
import torsaria.flowcomponents.mobilepay.network.parking.toParkingSessionResponse
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayStartParkingRequest
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayStartParkingResponse
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayStopParkingRequest
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayStopParkingResponse
import torsaria.flowcomponents.mobilepay.network.parking.toParkingStopResponse
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayUpdateParkingRequest
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayUpdateParkingResponse
import torsaria.flowcomponents.parking.extend.ParkingExtendResponse
import torsaria.flowcomponents.parking.extend.ParkingExtendResponseV3

class MobilePayParkingRequestComponentImpl(
    private val pspPaymentService: PSPMobilePayPaymentService,
    private val apiErrorHandler: NetworkErrorHandler,
    private val requestErrorHandler: NetworkErrorHandler2,
    private val ioDispatcher: CoroutineDispatcher
) : Component(), MobilePayParkingRequestComponent {

    /**
     * Dates inside serialized objects are written as year-month-day, a literal T,
     * hours:minutes:seconds and a numeric zone offset (pattern Z), so any Date fields held by
     * ParkingPrice reach the server in that form.
     */
    private val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()

    /**
     * The null-safe call means a service response without parkingDataJson yields an extend
     * response whose parkingSessionResponse is null, rather than a failure.
     */
    private fun MobilePayUpdateParkingResponse.toParkingExtendResponse() = ParkingExtendResponse(
        parkingSessionResponse = parkingDataJson?.toParkingSessionResponse()
    )

    /**
     * The redirect URI and payment id from the service are passed through unchanged; the session
     * part is null when parkingDataJson is null.
     */
    private fun MobilePayInitiateUpdateParkingResponse.toParkingExtendResponseV3() =
        ParkingExtendResponseV3(
            parkingSessionResponse = parkingDataJson?.toParkingSessionResponse(),
            mobilePayAppRedirectUri = mobilePayAppRedirectUri,
            mobilePayAppPaymentId = mobilePayAppPaymentId
        )

    /**
     * Only definedApiError keeps its code2, as a defined error; every other variant becomes
     * unknownError. The also block runs on whichever branch was taken, so isHandled and
     * errorMessage from the source error are copied in both cases.
     */
    private fun APIDictionaryComponentError.toParkingRequestError() =
        when (this) {
            is APIDictionaryComponentError.definedApiError -> ParkingRequestError.definedError(this.code2)
            else -> ParkingRequestError.unknownError()
        }.also {
            it.isHandled = isHandled
            it.errorMessage = errorMessage
        }

    /**
     * Here, and in the stop mapper, parkingDataJson is converted directly, with no null-safe call.
     */
    private fun MobilePayStartParkingResponse.toParkingStartResponse() = ParkingStartResponse(
        parkingSessionResponse = this.parkingDataJson.toParkingSessionResponse()
    )

    private fun MobilePayStopParkingResponse.toParkingStopRequestResponse() =
        ParkingStopRequestResponse(
            parkingSession = this.parkingDataJson.toParkingStopResponse()
        )

    /**
     * Extends a session by initiating a new MobilePay payment. The price is sent both as a Gson
     * JSON string and as its priceTotal, along with a redirect URI picked per app variant. The
     * result is the service's redirect data or a mapped error.
     */
    override suspend fun extendParkingMobilePay(
        parkingSessionToken: String,
        price: ParkingPrice,
        mobilePayToken: String
    ): Result2<ParkingExtendResponseV3, ParkingRequestError> {
        val logger = Logger2.AutoStartLogger
        // The log line records the parking area id and the session token before any network work
        // starts.
        logger.log("extending parking in area ${price.parkingAreaId} for parking session $parkingSessionToken")

        return NetworkingCoroutines.toResult(
            NetworkingCoroutines.executeSuspend(
                ioDispatcher,
                requestErrorHandler,
                apiErrorHandler
            ) {
                val priceJson = gson.toJson(price)
                val priceTotal = price.priceTotal

                // URI scheme of the app variant that the payment flow redirects back to
                val redirectUriScheme = when {
                    // When hb_2.d() is true, the consumer schemes are picked; otherwise the
                    // business ones. Within each group f() is checked before g(), and g() before
                    // e(), and when none holds the debug scheme is used. For example, d() false,
                    // f() false and g() true yields demoappbusinessinhouse.
                    hb_2.d() -> when {
                        hb_2.f() -> "demoappconsumer"
                        hb_2.g() -> "demoappconsumerinhouse"
                        hb_2.e() -> "demoappconsumerdebug"
                        else -> "demoappconsumerdebug"
                    }

                    else -> when {
                        hb_2.f() -> "demoappbusiness"
                        hb_2.g() -> "demoappbusinessinhouse"
                        hb_2.e() -> "demoappbusinessdebug"
                        else -> "demoappbusinessdebug"
                    }
                }

                val redirectUri = "$redirectUriScheme://reepay-redirect"

                // The payment method is fixed to the string MobilePay, and the MobilePay token
                // travels in the cardToken field.
                pspPaymentService.initiateUpdateParking(
                    MobilePayInitiateUpdateParkingRequest(
                        parkingToken = parkingSessionToken,
                        cardToken = mobilePayToken,
                        paymentMethod = "MobilePay",
                        customerParkingPriceCalculationJson = priceJson,
                        parkingNewEndTimePrice = priceTotal,
                        alternativeReturnUrl = redirectUri
                    )
                )
            }
        ).let {
            // Success values are mapped to the V3 extend response and errors are translated by
            // toParkingRequestError, so callers receive ParkingRequestError rather than
            // APIDictionaryComponentError.
            when (it) {
                is Result.Success -> {
                    Result2.Success(it.value.toParkingExtendResponseV3())
                }

                is Result.Error -> {
                    Result2.Error(it.error.toParkingRequestError())
                }
            }
        }
    }

    override suspend fun extendParkingMobilePayNewReservation(
        parkingSessionToken: String,
        price: ParkingPrice,
        orderId: String,
        transactionId: String,
        mobilePayToken: String
    ): Result2<ParkingExtendResponse, ParkingRequestError> {

        return NetworkingCoroutines.toResult(
            NetworkingCoroutines.executeSuspend(
                ioDispatcher,
                requestErrorHandler,
                apiErrorHandler
            ) {
                // The request carries transactionId as chargeHandle plus the MobilePay token; the
                // response goes through the null-safe extend mapper.
                pspPaymentService.updateParking(
                    MobilePayUpdateParkingRequest(
                        chargeHandle = transactionId,
                        cardToken = mobilePayToken
                    )
                )
            }
        ).let {
            when (it) {
                is Result.Success -> {
                    Result2.Success(it.value.toParkingExtendResponse())
                }

                is Result.Error -> {
                    Result2.Error(it.error.toParkingRequestError())
                }
            }
        }
    }

    /**
     * Starts a session against an already created charge. The chargeHandle and the MobilePay token
     * form the request, and the returned session data is mapped into ParkingStartResponse.
     */
    override suspend fun startParkingMobilePay(
        mobilePayToken: String,
        chargeHandle: String
    ): Result2<ParkingStartResponse, ParkingRequestError> {
        return NetworkingCoroutines.toResult(
            NetworkingCoroutines.executeSuspend(
                ioDispatcher,
                requestErrorHandler,
                apiErrorHandler
            ) {
                pspPaymentService.startParking(
                    MobilePayStartParkingRequest(
                        chargeHandle = chargeHandle,
                        cardToken = mobilePayToken
                    )
                )
            }
        ).let {
            when (it) {
                is Result.Success -> {
                    Result2.Success(it.value.toParkingStartResponse())
                }

                is Result.Error -> {
                    Result2.Error(it.error.toParkingRequestError())
                }
            }
        }
    }

    /**
     * In this expression-bodied override, the return type comes from the let block, whose branches
     * wrap either the mapped stop response or the mapped error in Result2. Only the session token
     * is sent to the service.
     */
    override suspend fun stopParking(parkingSessionToken: String) = NetworkingCoroutines.toResult(
        NetworkingCoroutines.executeSuspend(
            ioDispatcher,
            requestErrorHandler,
            apiErrorHandler
        ) {
            pspPaymentService.stopParking(MobilePayStopParkingRequest(parkingSessionToken))
        }
    ).let {
        when (it) {
            is Result.Success -> {
                Result2.Success(it.value.toParkingStopRequestResponse())
            }

            is Result.Error -> {
                Result2.Error(it.error.toParkingRequestError())
            }
        }
    }
}
