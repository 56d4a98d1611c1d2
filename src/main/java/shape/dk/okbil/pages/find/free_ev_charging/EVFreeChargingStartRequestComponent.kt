/*
 * Starts a free charging session through the endpoint wrapper and turns the API outcome into a
 * promise of FreeEVChargingStarted. The promise is returned at once and settled from an async
 * block after the request completes. A success response with a success result yields the status
 * and charging tokens, and every other response, error or cancellation settles it with an
 * EVChargingRequestError. The forceFreeChargingSuccess flag changes only the transport-error path.
 */
package shape.dk.okbil.pages.find.free_ev_charging

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start.EVChargingStartResponse
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start.EVOKResult
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start.FreeEVChargingStartRequest
import dk.brarono.okbilistkit.components.models.free_ev_charging.FreeEVChargingStarted
import dk.brarono.okbilistkit.entities.ev.EVChargingAppError
import app.logging2.Logger2.AutoStartLogger
import torsaria.flowcomponents.ev.requests.EVChargingRequestError

class EVFreeChargingStartRequestComponent(
    val service: EVEndpointWrapper,
    val forceFreeChargingSuccess: Boolean
) : ApiComponent(), EVFreeChargingStartRequestInterface {

    /**
     * Each branch below settles the promise exactly once, so callers can chain on it as soon as it
     * is returned.
     */
    override fun startFreeCharging(chargerId: String, connectorId: Int): Promise<FreeEVChargingStarted, HandleableException, Any?> = Promise<FreeEVChargingStarted, HandleableException, Any?>().also { promise ->
        async {
            // The charger id fills the request's chargingStationId field, and the connector id
            // passes through unchanged.
            request<EVChargingStartResponse>(service.startFreeEVCharging(FreeEVChargingStartRequest(chargingStationId = chargerId, connectorId = connectorId))).let {
                when (it) {
                    is Result.Success -> {
                        when (val start = it.value) {
                            is EVChargingStartResponse.EVChargingStartResponseSuccess -> {
                                when (start.result) {
                                    EVOKResult.success -> {
                                        AutoStartLogger.verbose("success: $start")
                                        promise.returnValue(FreeEVChargingStarted(start.statusToken, start.chargingToken))
                                    }
                                    // A well-formed response that reports failure is surfaced as a
                                    // malformed-body error, marked not handled and carrying the
                                    // app-level message for that case.
                                    EVOKResult.failed -> promise.returnError(
                                        EVChargingRequestError.malformedResponseBody().apply {
                                            isHandled = false
                                            errorMessage = EVChargingAppError.malformedResponseBody.getMessage()
                                        }
                                    )
                                }
                            }
                            else -> promise.returnError(
                                EVChargingRequestError.undefined()
                            )
                        }
                    }
                    is Result.Error -> {
                        AutoStartLogger.debug("error: ${it.error}")
                        // When the flag is set, a failed request still resolves as started, with
                        // both tokens as empty strings instead of an error.
                        if (forceFreeChargingSuccess) {
                            AutoStartLogger.debug("Forcing free ev charge request success")
                            promise.returnValue(FreeEVChargingStarted("", ""))
                        } else {
                            // A present error code is converted to an Int and passed through, so a
                            // code of 409 becomes definedAPIError(409). A missing code falls back
                            // to undefined.
                            when (val error = it.error.code?.toInt()) {
                                null -> promise.returnError(
                                    EVChargingRequestError.undefined()
                                )
                                else -> promise.returnError(
                                    EVChargingRequestError.definedAPIError(error)
                                )
                            }
                        }
                    }
                    is Result.Cancelled -> promise.returnError(
                        EVChargingRequestError.undefined()
                    )
                }
            }
        }
    }
}
