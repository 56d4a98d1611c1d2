/*
 * Fetches nearby EV charging data for a coordinate and settles a Promise with the outcome. nearby
 * builds the request and runs it in the background through the API component's request helper. A
 * defined API error keeps its code, any other error becomes undefinedAPIError, and a missing value
 * becomes decodingError. Each error is marked handled.
 */
package dk.brarono.okbilistkit.components.models.ev_charging

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.EVNearbyData
import dk.brarono.evcharging.remote.entities.EVNearbyDataRequestError
import dk.brarono.evcharging.remote.entities.EVNearbyRequest
import dk.brarono.evcharging.remote.entities.Filters
import dk.brarono.evcharging.remote.model.stations.EVChargingLocationProximityRequestProtocol
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVGeoServiceV2
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import app.network.retrofit.RetroPromise

class EVChargingLocationProximityRequestComponent(
    @EVGeoServiceV2 val evEndpoint: EVEndpointWrapper
) : ApiComponent(), EVChargingLocationProximityRequestProtocol {


    override fun nearby(latitude: Double, longitude: Double, locationSources: List<String>): Promise<EVNearbyData, EVNearbyDataRequestError, Any?> {
        // Returned at once and settled later from the async block, so callers must attach handlers
        // rather than read a result right away.
        val response = Promise<EVNearbyData, EVNearbyDataRequestError, Any?>()
        async {
            val request = EVNearbyRequest(latitude, longitude, Filters(locationSources))
            val result = this.request<EVNearbyData>(evEndpoint.nearby(request))
            val error = result.errorOrNull
            if (error != null) {
                // Only definedApiError keeps its code; any other error type collapses into
                // undefinedAPIError.
                if (error is APIDictionaryComponentError.definedApiError) {
                    response.returnError(EVNearbyDataRequestError.definedAPIError(error.code).apply { isHandled = true })
                } else {
                    response.returnError(EVNearbyDataRequestError.undefinedAPIError().apply { isHandled = true })
                }
                // Returning here keeps the promise from also receiving a value.
                return@async
            }
            val value = result.valueOrNull
            // A result with neither an error nor a value is reported as a decoding error.
            if (value == null) {
                response.returnError(EVNearbyDataRequestError.decodingError().apply { isHandled = true })
                return@async
            }
            response.returnValue(value)
        }
        return response
    }

    interface EVChargingStationLookupRequestProtocol {
        fun nearby(request: EVNearbyRequest): RetroPromise
    }
}
