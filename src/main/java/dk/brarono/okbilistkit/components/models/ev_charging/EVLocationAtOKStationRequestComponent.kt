/*
 * Loads the list of EV locations at OK stations through the V1 endpoint wrapper and returns a
 * promise that is settled from an async block. A success passes the list through unchanged. An
 * Error result goes to handleError, which maps it to notModified, definedAPIError(0) or undefined.
 * Any other result becomes undefined. Every error this class returns is marked isHandled = true,
 * and no error handler is called.
 */
package dk.brarono.okbilistkit.components.models.ev_charging

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.locationatokstation.EVLocationAtOKStationInfo
import dk.brarono.evcharging.remote.entities.locationatokstation.EVLocationAtOKStationRequestError
import dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOKStationRequestComponentProtocol
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV1Qualifier
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class EVLocationAtOKStationRequestComponent(
    @EVServiceV1Qualifier private val service: EVEndpointWrapper
) : ApiComponent(), EVLocationAtOKStationRequestComponentProtocol {

    /**
     * Maps an error result to a request error in a separate async block, so the rejection lands
     * after refreshLocationAtOKStationInfo has returned its promise. A defined API error always
     * becomes definedAPIError(0), and the original code is not carried over.
     */
    private fun handleError(
        result: dk.brarono.componentkit3.Result<List<EVLocationAtOKStationInfo>, APIDictionaryComponentError>,
        response: Promise<List<EVLocationAtOKStationInfo>, EVLocationAtOKStationRequestError, Any?>
    ) {
        async {
            val err =
                when (result.errorOrNull) {
                    is APIDictionaryComponentError.notModified -> {
                        EVLocationAtOKStationRequestError.notModified
                    }
                    is APIDictionaryComponentError.definedApiError -> {
                        EVLocationAtOKStationRequestError.definedAPIError(0)
                    }
                    else -> {
                        EVLocationAtOKStationRequestError.undefined
                    }
                }
            err.isHandled = true
            response.returnError(err)
        }
    }

    override fun refreshLocationAtOKStationInfo(
        etag: String?
    ): Promise<List<EVLocationAtOKStationInfo>, EVLocationAtOKStationRequestError, Any?> {
        // Returned at once and settled from the async block, either with the list or with a
        // handled error.
        val responseGroupedStop = Promise<List<EVLocationAtOKStationInfo>, EVLocationAtOKStationRequestError, Any?>()
        async {
            val call = service.evLocationsAtOkStation()
            when (val result = request<List<EVLocationAtOKStationInfo>>(call)) {
                is dk.brarono.componentkit3.Result.Success -> {
                    responseGroupedStop.returnValue(result.value)
                }
                is dk.brarono.componentkit3.Result.Error -> {
                    handleError(result, responseGroupedStop)
                }
                else -> {
                    // Any result that is neither Success nor Error, such as a cancellation, is
                    // rejected as undefined and marked handled, the same as in handleError.
                    EVLocationAtOKStationRequestError.undefined.apply {
                        isHandled = true
                    }.let {
                        responseGroupedStop.returnError(it)
                    }
                }
            }
        }
        return responseGroupedStop
    }
}
