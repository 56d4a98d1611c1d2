/*
 * Looks up a charging station by its connector unit id through the injected endpoint wrapper and
 * resolves a Promise with the decoded EVChargingStationIdLookupResult or a lookup error. The work
 * runs inside async, and the promise is returned while it is still pending. Before the result is
 * mapped, any error not marked as handled goes to the error handler, and the code waits for that
 * to finish. Decoding failures, defined API errors and all other errors each map to their own
 * EVChargingStationIdLookUpRequestError.
 */
package dk.brarono.okbilistkit.components.models.ev_charging

import api.ApiComponent
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.logging2.Logger2.AutoStartLogger as logger
import app.network.retrofit.RetroPromise
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.EVChargingStationIdLookupResult
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookUpRequestError
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookupRequestComponentProtocol
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV3Qualifier
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class EVChargingStationIdLookupRequestComponent(
    @EVServiceV3Qualifier
    private val service: EVEndpointWrapper,
    private val errorHandler: Marker
) : EVChargingStationIdLookupRequestComponentProtocol, ApiComponent() {

    /**
     * Single remote call that takes a connector unit id and returns an undecoded RetroPromise.
     */
    interface EVChargingStationLookupRequestProtocol {
        fun chargingStationLookup(connectorUnitId: String): RetroPromise
    }

    override fun chargingStationLookup(connectorUnitId: String): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        async {
            val responsePromise = service.chargingStationLookup(
                connectorUnitId = connectorUnitId
            )

            val result = request<EVChargingStationIdLookupResult>(responsePromise)

            // Unhandled errors are passed to the error handler before the result is returned
            result.errorOrNull?.let {
                // The outcome of the recovery is not used: the promise is still rejected below,
                // whatever the handler does.
                if (!it.isHandled) {
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(it).waitForResult()
                }
            }

            when (val e = result.errorOrNull) {
                // A null error means the request succeeded, and the code relies on request then
                // also supplying a value.
                null -> promise.returnValue(result.valueOrNull!!)
                is APIDictionaryComponentError.deserializationError -> {
                    logger.debug("[ERROR] Deserialization error occurred in globalEvseId lookup")
                    promise.returnError(
                        EVChargingStationIdLookUpRequestError.malformedResponseBody
                    )
                }
                is APIDictionaryComponentError.definedApiError -> {
                    // The defined error's code2, not code, is what the lookup error carries.
                    val errorCode = e.code2
                    logger.debug("[ERROR] globalEvseId lookup failed with defined API error code $errorCode")
                    promise.returnError(
                        EVChargingStationIdLookUpRequestError.definedApiError(errorCode)
                    )
                }
                else -> {
                    val errorCode = e.code
                    logger.debug("[ERROR] globalEvseId lookup failed with undefined API error code $errorCode")
                    // Any other error kind copies its handled flag, message and code onto the
                    // undefined lookup error.
                    val error = EVChargingStationIdLookUpRequestError.undefined
                    error.isHandled = e.isHandled
                    error.errorMessage = e.errorMessage
                    error.code = errorCode
                    promise.returnError(error)
                }
            }
        }

        return promise
    }
}
