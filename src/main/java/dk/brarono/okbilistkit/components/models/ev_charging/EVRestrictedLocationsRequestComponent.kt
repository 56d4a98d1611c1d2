/*
 * Fetches restricted EV charging locations through an injected endpoint wrapper and exposes the
 * outcome as a promise. The request's Result is mapped so that a non-null list resolves the
 * promise. A missing body, an API error or a cancellation rejects it with an
 * EVChargingStationsRequestError, and every rejection except the missing-body one is flagged
 * isHandled.
 */
package dk.brarono.okbilistkit.components.models.ev_charging

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsRequestError
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsRequestProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV2Qualifier
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import app.network.retrofit.RetroPromise

class EVRestrictedLocationsRequestComponent(
    @EVServiceV2Qualifier private val service: EVEndpointWrapper,
) : ApiComponent(), EVRestrictedLocationsRequestProtocol {
    interface GetRestrictedChargers {
        fun restrictedChargers(): RetroPromise
    }

    /**
     * Each rejection reuses a shared error value and sets isHandled on it before rejecting.
     */
    override fun restrictedLocations(): Promise<List<EVChargingLocation>, Throwable, Any?> {
        return promiseAsync {
            // Defined API errors keep their numeric code: a code of "404" becomes
            // definedAPIError(404), while a null code, any other error type or a cancellation
            // falls back to undefinedAPIError.
            when(val result = request<List<EVChargingLocation>>(service.restrictedChargers())) {
                is Result.Success -> (result.value as List<EVChargingLocation>?)?.let { success(it) } ?: error(EVChargingStationsRequestError.missingAuth)
                is Result.Error -> when(val apiError = result.error as APIDictionaryComponentError) {
                    is APIDictionaryComponentError.notModified -> error(EVChargingStationsRequestError.notModified.apply { isHandled = true })
                    is APIDictionaryComponentError.definedApiError -> apiError.code?.let { error(EVChargingStationsRequestError.definedAPIError(it.toInt()).apply { isHandled = true }) } ?: error(EVChargingStationsRequestError.undefinedAPIError.apply { isHandled = true })
                    else -> error(EVChargingStationsRequestError.undefinedAPIError.apply { isHandled = true })
                }
                is Result.Cancelled -> error(EVChargingStationsRequestError.undefinedAPIError.apply { isHandled = true })
            }
        }
    }
}
