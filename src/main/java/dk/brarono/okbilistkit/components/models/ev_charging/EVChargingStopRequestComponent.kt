/*
 * Sends a stop request for a charging token through the V3 endpoint wrapper and settles a promise
 * it creates itself from inside an async block. A success resolves with Unit. An error is treated
 * as an APIDictionaryComponentError: it may first go through the error handler, is then logged,
 * and is mapped to an EVChargingRequestError. A defined API error with code2 200173 still counts
 * as a successful stop. The promise is returned at once and settles later, so callers only see the
 * outcome through it.
 */
package dk.brarono.okbilistkit.components.models.ev_charging

import api.ApiComponent
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.logging2.Logger2
import app.network.retrofit.RetroPromise
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV3Qualifier
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.stop.StopRequest
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol

class EVChargingStopRequestComponent(
    @EVServiceV3Qualifier val service: EVEndpointWrapper,
    val errorHandler: Marker,
) : ApiComponent(),
      EVChargingStopRequestComponentProtocol {
    interface EVChargingStopEVCharging {
        fun stopEVCharging(
            request: StopRequest,
        ): RetroPromise
    }

    override fun stopCharging(
        chargingToken: String,
        handleNetworkErrors: Boolean,
    ): Promise<Any?, Throwable, Any?> {
        // The promise is returned before the async block finishes, and every branch below settles
        // it exactly once.
        val response = Promise<Any?, Throwable, Any?>()
        async {
            // The async block waits here for the endpoint's result before it branches on it.
            val result = service.stopEVCharging(StopRequest(chargingToken)).waitForResult()
            when (result) {
                is Result.Success -> {
                    response.returnValue(Unit)
                }
                is Result.Error -> {
                    if (handleNetworkErrors) {
                        // The error is assumed to be an APIDictionaryComponentError. Recovery runs
                        // only when the caller asked for it and the error is not yet handled, and
                        // it is awaited so that mapping happens after it.
                        if ((result.error as APIDictionaryComponentError).isHandled.not()) {
                            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(result.error as Exception).waitForResult()
                        }
                    }

                    when (val error = result.error as APIDictionaryComponentError) {
                        is APIDictionaryComponentError.definedApiError -> {
                            // Defined API errors are logged and matched by code2, while the
                            // fallback branch below uses code.
                            Logger2.error("[ERROR] Stop charging failed with defined API error code ${error.code2}")
                            when (val code2 = error.code2) {
                                200173 -> {
                                    // Error code 200173 counts as a successful stop
                                    response.returnValue(Unit)
                                }
                                else -> {
                                    // The error's code is set to code2 too. The message comes
                                    // from the API error.
                                    EVChargingRequestError.definedAPIError(code2).apply {
                                        errorMessage = error.errorMessage
                                        setCode(code2)
                                    }.let {
                                        response.returnError(it)
                                    }
                                }
                            }
                        }
                        is APIDictionaryComponentError.deserializationError -> {
                            Logger2.error("[ERROR] Deserialization error occurred in stop charging")
                            // A body that cannot be deserialized is explicitly marked unhandled,
                            // and the API message is copied onto the new error.
                            EVChargingRequestError.malformedResponseBody().apply {
                                isHandled = false
                                errorMessage = error.errorMessage
                            }.let {
                                response.returnError(it)
                            }
                        }
                        else -> {
                            Logger2.error("[ERROR] Stop charging failed with undefined API error code ${error.code}")
                            // The fallback error keeps the original code, handled flag and
                            // message, so callers can see whether the handler has already dealt
                            // with it.
                            val undefeined = EVChargingRequestError.undefined()
                            undefeined.apply {
                                code = error.code
                                isHandled = error.isHandled
                                errorMessage = error.errorMessage
                            }
                            response.returnError(undefeined)
                        }
                    }
                }
                Result.Cancelled -> {
                    // Cancellation rejects with a bare undefined error that has no code or
                    // message.
                    response.returnError(EVChargingRequestError.undefined())
                }
            }
        }
        return response
    }
}
