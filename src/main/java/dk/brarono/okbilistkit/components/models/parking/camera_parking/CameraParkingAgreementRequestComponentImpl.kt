/*
 * Calls the camera-parking (LPR) agreement and price endpoints and turns their replies into
 * parking-kit entities wrapped in Result2. Each public method builds a request DTO and runs the
 * Retrofit call on ioDispatcher through executeRetrofitResponseCall. That helper turns the
 * response, or a thrown exception, into an ApiResult; toResult converts it, and on success the
 * body is mapped to LPRAgreement or LPRParkingPrice lists. Create and payment update first wait
 * for the device id and send the request only when it resolves successfully. All calls share the
 * same two error handlers, and the request handler's handling flag is switched off once at
 * construction.
 */
package dk.brarono.okbilistkit.components.models.parking.camera_parking

import api.ApiComponent
import app.network.errors.ApiResult
import app.network.errors.ErrorResult
import app.network.errors.SuccessResult
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.okbilistkit.entities.lpr_agreement.CreateLprAgreementRequest
import dk.brarono.okbilistkit.entities.lpr_agreement.DeleteLprAgreementRequest
import dk.brarono.okbilistkit.entities.lpr_agreement.LPRAgreementPaymentUpdateRequest
import dk.brarono.okbilistkit.entities.lpr_agreement.LPRParkingPricesRequest
import dk.brarono.okbilistkit.entities.lpr_agreement.LPRParkingPricesResponse
import dk.brarono.okbilistkit.entities.lpr_agreement.LprAgreementResponse
import dk.brarono.okbilistkit.network.CameraParkingCreateOrUpdateAPIService
import dk.brarono.okbilistkit.network.LPRParkingAPIService
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.oknetwork.error.NetworkErrorHandler as APIDictionaryErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as APIErrorHandler
import dk.brarono.oknetwork.error.handleOutcome
import dk.brarono.oknetwork.error.logError
import dk.brarono.oknetwork.error.toOutcome
import dk.brarono.oknetwork.error.toResult
import dk.brarono.parkingkit.components.CameraParkingAgreementRequestComponent
import dk.brarono.parkingkit.entities.camera_parking.LPRAgreement
import dk.brarono.parkingkit.entities.camera_parking.LPRParkingPrice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.concurrent.CancellationException

/**
 * Create and payment update go through createOrUpdateAPIService, while delete, list and price
 * lookups go through okAPIService.
 */
class CameraParkingAgreementRequestComponentImpl(
    private val okAPIService: LPRParkingAPIService,
    private val createOrUpdateAPIService: CameraParkingCreateOrUpdateAPIService,
    private val apiErrorHandler: APIDictionaryErrorHandler,
    private val requestErrorHandler: APIErrorHandler,
    private val ioDispatcher: CoroutineDispatcher,
    private val deviceIdProvider: DeviceComponentInterface,
) : ApiComponent(), CameraParkingAgreementRequestComponent {

    init {
        // Runs at construction, so the flag is already off for every call that passes
        // requestErrorHandler as the handler argument below.
        requestErrorHandler.handlingEnabled = false
    }

    /**
     * Copies the response fields one to one, renaming lprAgreementToken to agreementToken on the
     * entity.
     */
    private fun LprAgreementResponse.toLPRAgreement(): LPRAgreement {
        return LPRAgreement(
            agreementToken = lprAgreementToken,
            userProfileNumber = userProfileNumber,
            vehicleToken = vehicleToken,
            cardIdentification = cardIdentification
        )
    }

    /**
     * Produces one LPRParkingPrice per entry in calculatedAreaPrice.priceDetails, in the same
     * order; an empty details list gives an empty result.
     */
    private fun LPRParkingPricesResponse.toLPRParkingPriceList(): List<LPRParkingPrice> {
        return calculatedAreaPrice.priceDetails.map { priceDetails ->
            LPRParkingPrice(
                priceTotal = priceDetails.priceTotal,
                parkingPriceIncludingTax = priceDetails.parkingPriceIncludingTax,
                parkingPriceTax = priceDetails.parkingPriceTax,
                feeIncludingTax = priceDetails.feeIncludingTax,
                feeTax = priceDetails.feeTax,
                startTime = priceDetails.startTime,
                endTime = priceDetails.endTime,
                hours = priceDetails.hours,
                label = priceDetails.label
            )
        }
    }

    // Runs the Retrofit call and maps the response, or any exception, to an ApiResult.
    private suspend inline fun <reified T : Any> executeRetrofitResponseCall(
        crossinline retrofitCall: suspend () -> Response<T>,
        apiErrorHandler: APIDictionaryErrorHandler,
        handler: APIErrorHandler
    ): ApiResult<T> {
        // Both the suspend call and reading the body sit inside the try, so an exception from
        // either lands in the catch below.
        try {
            val response = retrofitCall.invoke()
            val body = response.body()

            // The body may be null even for a successful response.
            if (response.isSuccessful && body is T) {
                // Strips every double quote from the header, so a header value "abc" wrapped in
                // quotes becomes abc; with no ETag header the etag is null.
                val etagResponseValue = response.headers()["ETag"]?.replace("\"", "")

                return SuccessResult(
                    value = body,
                    etag = etagResponseValue
                )
            } else {
                // Reached for a non-2xx status and also for a 2xx status whose body is null,
                // because a null body fails the reified non-null check above.
                return ErrorResult(apiErrorHandler.handleResponseError(response))
            }
        } catch (e: Exception) {
            // Any Exception is logged first, then parsed with the dictionary handler's
            // requestErrorParser and resolved through both handlers into the error payload.
            e.logError()
            return ErrorResult(e.toOutcome(apiErrorHandler.requestErrorParser).handleOutcome(handler, apiErrorHandler))
        }
    }

    override suspend fun createLPRAgreement(vehicleToken: String, cardToken: String): Result2<List<LPRAgreement>, Exception> {
        // The device id must be resolved before the request can be built, since both create and
        // payment update send it in the body.
        val deviceID = deviceIdProvider.deviceId().waitForResult()
        return when (deviceID) {
            is Result.Success -> {
                // Only the network call moves to ioDispatcher; mapping the result back to entities
                // runs on the caller's context after withContext returns.
                val result = withContext(ioDispatcher) {
                    executeRetrofitResponseCall(retrofitCall = {
                        createOrUpdateAPIService.createLprAgreement(
                            createLprAgreementRequest = CreateLprAgreementRequest(
                                vehicleToken = vehicleToken,
                                cardToken = cardToken,
                                deviceId = deviceID.value
                            )
                        )
                    },
                        apiErrorHandler = apiErrorHandler,
                        handler = requestErrorHandler
                    )
                }.toResult()

                when (result) {
                    is Result.Success -> {
                        // The response carries a list of agreements, so the caller receives that
                        // whole list rather than only the new one.
                        Result2.Success(result.value.lprAgreements.map { response -> response.toLPRAgreement() })
                    }

                    is Result.Error -> result
                }
            }
            is Result.Error -> Result2.Error(deviceID.error as Exception)
            // A cancelled device-id lookup is reported as an error carrying a new
            // CancellationException, so no request is sent.
            Result.Cancelled -> Result2.Error(CancellationException())
        }
    }

    override suspend fun deleteLPRAgreement(lprAgreementToken: String): Result2<List<LPRAgreement>, Exception> {
        // Delete sends only the agreement token, with no device id, and returns the agreement list
        // carried in the response.
        val result = withContext(ioDispatcher) {
            executeRetrofitResponseCall(retrofitCall = {
                okAPIService.deleteLprAgreement(
                    deleteLprAgreementRequest = DeleteLprAgreementRequest(
                        lprAgreementToken = lprAgreementToken
                    )
                )
            },
                apiErrorHandler = apiErrorHandler,
                handler = requestErrorHandler
            )
        }.toResult()

        return when (result) {
            is Result.Success -> {
                // Same mapping as in create, so every agreement-returning method hands back the
                // server's agreement list.
                Result2.Success(result.value.lprAgreements.map { response -> response.toLPRAgreement() })
            }

            is Result.Error -> result
        }
    }

    /**
     * Fetches every agreement for the current session with no request body and maps each entry to
     * LPRAgreement.
     */
    override suspend fun getAllLPRAgreements(): Result2<List<LPRAgreement>, Exception> {
        val result = withContext(ioDispatcher) {
            executeRetrofitResponseCall(retrofitCall = {
                okAPIService.getLprAgreements()
            },
                apiErrorHandler = apiErrorHandler,
                handler = requestErrorHandler
            )
        }.toResult()

        return when (result) {
            is Result.Success -> {
                Result2.Success(result.value.lprAgreements.map { response -> response.toLPRAgreement() })
            }

            is Result.Error -> result
        }
    }

    /**
     * Wraps the area id in an LPRParkingPricesRequest and returns the flattened price details for
     * that area.
     */
    override suspend fun getParkingPricesLPR(parkingAreaObjectId: String): Result2<List<LPRParkingPrice>, Exception> {
        val result = withContext(ioDispatcher) {
            executeRetrofitResponseCall(retrofitCall = {
                okAPIService.getParkingPricesLpr(
                    request = LPRParkingPricesRequest(parkingAreaObjectId)
                )
            },
                apiErrorHandler = apiErrorHandler,
                handler = requestErrorHandler
            )
        }.toResult()

        return when (result) {
            is Result.Success -> {
                // Only calculatedAreaPrice.priceDetails is kept; the rest of the price response is
                // dropped by the mapping.
                Result2.Success(result.value.toLPRParkingPriceList())
            }

            is Result.Error -> result
        }
    }

    override suspend fun updateLPRPayment(lprAgreementToken: String, paymentToken: String): Result2<List<LPRAgreement>, Exception> {
        // Like create, the device id is awaited first and the update is sent only when the lookup
        // succeeds.
        val deviceID = deviceIdProvider.deviceId().waitForResult()
        return when (deviceID) {
            is Result.Success -> {
                val result = withContext(ioDispatcher) {
                    executeRetrofitResponseCall(retrofitCall = {
                        createOrUpdateAPIService.updateLprPayment(
                            request = LPRAgreementPaymentUpdateRequest(
                                lprAgreementToken = lprAgreementToken,
                                cardToken = paymentToken,
                                deviceId = deviceID.value
                            )
                        )
                    },
                        apiErrorHandler = apiErrorHandler,
                        handler = requestErrorHandler
                    )
                }.toResult()

                // The paymentToken argument was sent as the request's cardToken, and the
                // response's agreement list is mapped just as in create.
                return when (result) {
                    is Result.Success -> {
                        Result2.Success(result.value.lprAgreements.map { response -> response.toLPRAgreement() })
                    }

                    is Result.Error -> result
                }
            }
            is Result.Error -> Result2.Error(deviceID.error as Exception)
            is Result.Cancelled -> Result2.Error(CancellationException())
        }
    }
}
