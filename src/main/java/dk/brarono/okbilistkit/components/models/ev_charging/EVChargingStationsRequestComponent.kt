/*
 * Fetches one EV charging station by identifier and source through the V4 endpoint wrapper, and
 * settles the promise built by promiseAsync with either the station or an
 * EVChargingStationsRequestError. The etag field is sent with each lookup, and a notModified API
 * error maps to the notModified request error. If the caller opts in, an error not yet handled
 * goes to the error handler, and that recovery is awaited before the error is mapped. Cancellation
 * and unrecognised errors both end as undefinedAPIError.
 */
package dk.brarono.okbilistkit.components.models.ev_charging

import api.ApiComponent
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.evcharging.model.EVIdentifier
import app.network.retrofit.RetroPromise
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsRequestError
import dk.brarono.evcharging.remote.model.stations.EVChargingStationsRequestProtocol
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV4Qualifier
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class EVChargingStationsRequestComponent(
    @EVServiceV4Qualifier private val service: EVEndpointWrapper,
    private val errorHandler: Marker
) : ApiComponent(), EVChargingStationsRequestProtocol {

    /**
     * The call shape for a single-station lookup, where etag may be null and both identifiers are
     * passed as their raw string values.
     */
    interface GetChargingStation {
        fun chargingStation(
            etag: String?,
            locationId: String,
            source: String
        ): RetroPromise
    }

    /**
     * Passed as the etag argument of every lookup; it starts as null.
     */
    private var etag: String? = null

    override fun chargingStation(
        id: EVIdentifier,
        source: EVSource,
        handleNetworkErrors: Boolean
    ): Promise<EVChargingStation, EVChargingStationsRequestError, Any?> = promiseAsync {
        val call = service.chargingStation(
            etag = etag,
            locationId = id.value,
            source = source.value
        )

        when (val result = request<EVChargingStation>(call)) {
            is Result.Success -> {
                // A success with a null body does not resolve the promise; it is reported as the
                // missingAuth error.
                result.value?.let { success(it) } ?: error(EVChargingStationsRequestError.missingAuth)
            }
            is Result.Error -> {
                // Recovery runs only when the caller opted in and no earlier step marked the error
                // handled. waitForResult makes the mapping below start after recovery has
                // finished.
                if (handleNetworkErrors) {
                    if (!result.error.isHandled) {
                        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(result.error as Exception).waitForResult()
                    }
                }

                when (val error = result.error) {
                    is APIDictionaryComponentError.notModified -> {
                        error(EVChargingStationsRequestError.notModified)
                    }
                    is APIDictionaryComponentError.definedApiError -> {
                        // A present code is converted with toInt and wrapped in definedAPIError. A
                        // null code falls back to undefinedAPIError.
                        error.code?.let { error(EVChargingStationsRequestError.definedAPIError(it.toInt())) } ?: error(
                            EVChargingStationsRequestError.undefinedAPIError
                        )
                    }
                    else -> {
                        error(EVChargingStationsRequestError.undefinedAPIError)
                    }
                }
            }
            is Result.Cancelled -> {
                // A cancelled request is reported the same way as an unknown error.
                error(EVChargingStationsRequestError.undefinedAPIError)
            }
        }
    }
}
