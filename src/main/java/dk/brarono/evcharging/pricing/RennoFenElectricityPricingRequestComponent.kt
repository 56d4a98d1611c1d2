/*
 * Fetches electricity pricing from the injected service, either one charging station's individual
 * prices or a zone's hourly price list, and turns HTTP failures and thrown exceptions into
 * RennoFenElectricityPricingRequestError values. Each private fetcher runs its request on the
 * given dispatcher and wraps it as SuccessResult or ErrorResult. That wrapper is then converted
 * into a Result. The Result methods return this directly, while the Flow methods emit a
 * LoadingState2 followed by either ChargerLoaded or ErrorState. Every public method first sets
 * handlingEnabled to false on the shared requestErrorHandler and does not restore it.
 */
package dk.brarono.evcharging.pricing

import app.network.errors.ErrorResult
import app.network.errors.SuccessResult
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler as APIErrorHandler
import dk.brarono.oknetwork.error.NetworkingCoroutines
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as RequestErrorHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.defaultLoadingProgress
import app.common.LoadingState2

class RennoFenElectricityPricingRequestComponent(
    private val apiErrorHandler: APIErrorHandler,
    private val requestErrorHandler: RequestErrorHandler,
    private val service: PricingServiceInterface,
    private val dispatcher: CoroutineDispatcher
) : RennoFenElectricityPricingRequestComponentProtocol {

    /**
     * A success needs a successful status, a non-null body and a body of the expected type;
     * anything else goes to apiErrorHandler.handleResponseError. Exceptions are logged, parsed
     * into an outcome with requestErrorParser, and resolved by handleOutcome using both handlers.
     */
    private suspend fun _fetchDayIndividualPricesResult(chargingStationIdentifier: String): Result<RennoFenIndividualElectricityPricing, RennoFenElectricityPricingRequestError> {
        return when (val outcome = withContext(dispatcher) {
            try {
                val res = service.fetchIndividualPrices(chargingStationIdentifier)
                val responseBody = res.body()
                if (res.isSuccessful && responseBody != null && responseBody is RennoFenIndividualElectricityPricing) {
                    SuccessResult(
                        value = responseBody,
                        // ETag header without its quotes
                        etag = res.headers()["ETag"]
                            ?.filterNot { it == '"' }
                    )
                } else {
                    ErrorResult(apiErrorHandler.handleResponseError(res))
                }
            } catch (ex: Exception) {
                NetworkingCoroutines.logError(ex)
                val mainOutcome = NetworkingCoroutines.toOutcome(ex, apiErrorHandler.requestErrorParser)
                ErrorResult(
                    NetworkingCoroutines.handleOutcome(
                        outcome = mainOutcome,
                        handle = requestErrorHandler,
                        handle1 = apiErrorHandler
                    )
                )
            }
        }) {
            is SuccessResult -> {
                // Only the body is kept, so the unquoted ETag built above is dropped here.
                Result.success(outcome.value)
            }

            is ErrorResult -> {
                Result.error(convertApiErrorToPricingErr(outcome.error))
            }
        }
    }

    private suspend fun _fetchDayPrices(zone: ElectricityPricingZone): Result<List<RennoFenElectricityHourPrice>, RennoFenElectricityPricingRequestError> {
        return when (val outcome = withContext(dispatcher) {
            try {
                val res = service.fetchPrices(zone.value)
                val responseBody = res.body()
                // Because of type erasure this checks only that the body is a List, not the type
                // of its elements.
                if (res.isSuccessful && responseBody != null && responseBody is List<*>) {
                    SuccessResult(
                        value = responseBody,
                        // ETag header without its quotes
                        etag = res.headers()["ETag"]
                            ?.filterNot { it == '"' }
                    )
                } else {
                    ErrorResult(apiErrorHandler.handleResponseError(res))
                }
            } catch (ex: Exception) {
                NetworkingCoroutines.logError(ex)
                val mainOutcome = NetworkingCoroutines.toOutcome(ex, apiErrorHandler.requestErrorParser)
                ErrorResult(
                    NetworkingCoroutines.handleOutcome(
                        outcome = mainOutcome,
                        handle = requestErrorHandler,
                        handle1 = apiErrorHandler
                    )
                )
            }
        }) {
            is SuccessResult -> {
                // A successful response with an empty list is reported as Undefined, so callers
                // never get an empty success.
                if (outcome.value.isNotEmpty())
                    Result.success(outcome.value)
                else
                        Result.error(RennoFenElectricityPricingRequestError.Undefined)
            }

            is ErrorResult -> {
                Result.error(convertApiErrorToPricingErr(outcome.error))
            }
        }
    }

    /**
     * unknownError collapses to Undefined. Any other API error is wrapped in ApiErr with its
     * message and code copied, and isHandled is set to false so later handling treats it as not
     * yet handled.
     */
    private fun convertApiErrorToPricingErr(apiErr: APIDictionaryComponentError): RennoFenElectricityPricingRequestError {
        return when (apiErr) {
            is APIDictionaryComponentError.unknownError -> {
                RennoFenElectricityPricingRequestError.Undefined
            }
            else -> {
                RennoFenElectricityPricingRequestError.ApiErr(apiErr).apply {
                    isHandled = false
                    errorMessage = apiErr.errorMessage
                    code = apiErr.code
                }
            }
        }
    }

    /**
     * The flow builder is cold, so handlingEnabled is changed and the request is sent only when
     * the flow is collected. Each collection emits exactly two values: the loading state, then one
     * terminal state.
     */
    override suspend fun fetchDayIndividualPrices(chargingStationIdentifier: String): Flow<Any> {
        return flow {
            requestErrorHandler.handlingEnabled = false
            emit(LoadingState2(defaultLoadingProgress))
            val outcome = _fetchDayIndividualPricesResult(chargingStationIdentifier = chargingStationIdentifier)
            when (outcome) {
                is Result.Success -> {
                    emit(ChargerLoaded(outcome.value))
                }
                else -> {
                    // If the failed Result carries no error, Undefined stands in, so the
                    // ErrorState below always has a message and code to copy.
                    val error: HandleableException = outcome.errorOrNull ?: RennoFenElectricityPricingRequestError.Undefined
                    // only the message and code are passed on, not the pricing error itself
                    emit(ErrorState(error = HandleableException().apply {
                        isHandled = false
                        errorMessage = error.errorMessage
                        code = error.code
                    }))
                }
            }
        }
    }

    /**
     * Disables request error handling, then delegates without wrapping, so the caller gets the
     * mapped pricing error unchanged.
     */
    override suspend fun fetchDayIndividualPricesResult(chargingStationIdentifier: String): Result<RennoFenIndividualElectricityPricing, RennoFenElectricityPricingRequestError> {
        requestErrorHandler.handlingEnabled = false
        return _fetchDayIndividualPricesResult(chargingStationIdentifier = chargingStationIdentifier)
    }

    /**
     * Same loading-then-result sequence as the individual variant. The difference is on failure,
     * where the pricing error object itself is placed in ErrorState instead of a fresh
     * HandleableException.
     */
    override suspend fun fetchDayPrices(zone: ElectricityPricingZone): Flow<Any> {
        return flow {
            requestErrorHandler.handlingEnabled = false
            emit(LoadingState2(defaultLoadingProgress))
            val outcome = _fetchDayPrices(zone)
            when (outcome) {
                is Result.Success -> {
                    emit(ChargerLoaded(outcome.value))
                }
                else -> {
                    // The same Undefined fallback covers a failed Result with no error attached.
                    emit(
                        ErrorState(
                            error =
                            (outcome.errorOrNull ?: RennoFenElectricityPricingRequestError.Undefined)
                        )
                    )
                }
            }
        }
    }

    /**
     * Like the individual Result variant, this leaves handlingEnabled false after returning, and
     * an empty list arrives as Undefined.
     */
    override suspend fun fetchDayPricesResult(zone: ElectricityPricingZone): Result<List<RennoFenElectricityHourPrice>, RennoFenElectricityPricingRequestError> {
        requestErrorHandler.handlingEnabled = false
        return _fetchDayPrices(zone)
    }

}
