/*
 * Fetches the station list with an etag-aware request and settles a promise with either the
 * response or an OKStationsRequestError. The request runs in a background block. A body that is
 * present is returned with the etag from the request result attached. A missing body, an
 * API-defined error code, a not-modified reply or any other failure becomes an error case marked
 * as handled.
 */
package dk.brarono.okbilistkit.components.models.station

import app.network.retrofit.RetroPromise
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.okstationskit.models.api.OKStationsRequestError
import dk.brarono.okstationskit.models.api.OKStationsRequestProtocol
import dk.brarono.okstationskit.models.api.OKStationsResponse
import api.ApiComponent

internal class OKStationsRequestComponent(
    val service: OkWrapper
) : ApiComponent(), OKStationsRequestProtocol {

    /**
     * The promise is returned at once and settled later from inside the async block, so callers
     * must observe it rather than read a value on return.
     */
    override fun fetchOKStations(etag: String?): Promise<OKStationsResponse, HandleableException, Nothing> {
        val response = Promise<OKStationsResponse, HandleableException, Nothing>()
        async {
            val call = service.getStations(etag)
            val result = requestWithEtag<OKStationsResponse>(call)
            when (val requestResult = result.result) {
                is Result.Success -> {
                    val value = requestResult.valueOrNull
                    if (value != null) {
                        // The etag is taken from the request result, not the parsed body, so copy
                        // replaces whatever etag the body held.
                        response.returnValue(value.copy(etag = result.etag))
                    } else {
                        response.returnError(OKStationsRequestError.undefined
                            .also { it.isHandled = true })
                    }
                }
                is Result.Error -> {
                    // Only definedApiError, which keeps its code, and notModified keep their
                    // identity; every other error becomes undefined.
                    when (val error = requestResult.error) {
                        is APIDictionaryComponentError.definedApiError -> response.returnError(OKStationsRequestError
                            .definedAPIError(error.code)
                            .also { it.isHandled = true })
                        is APIDictionaryComponentError.notModified -> response.returnError(OKStationsRequestError.notModified
                            .also { it.isHandled = true })
                        else -> response.returnError(OKStationsRequestError
                            .undefined
                            .also { it.isHandled = true })
                    }
                }
                else -> response.returnError(OKStationsRequestError
                    .undefined
                    .also { it.isHandled = true })
            }
        }
        return response
    }

    interface GetStations {

        fun getStations(etag: String?): RetroPromise
    }
}
