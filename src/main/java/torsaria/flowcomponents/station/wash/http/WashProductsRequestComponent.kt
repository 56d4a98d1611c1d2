/*
 * Fetches the wash products for a station and carwash through an API component created with
 * network-error handling on, and returns them as a promise of WashProductsResponse. washProducts
 * runs inside promiseAsync, sends a V4 request body, and passes the returned promise to request.
 * request waits for the promise. It turns any API error into a WashProductsError that carries the
 * source's handled flag and message. Otherwise it hands the response body to the V4 wrapper's
 * mapper.
 */
package torsaria.flowcomponents.station.wash.http

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.oknetwork.error.APIDictionaryComponentError

import retrofit2.Response

import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.WashProductsError
import torsaria.flowcomponents.station.wash.WashProductsRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashProductsResponse

class WashProductsRequestComponent(
    apiCreator: APIDictionaryComponentCreatorInterface
): Component(),
    WashProductsRequestComponentInterface {

    private suspend fun <T, Y> request(
        promise: Promise<Any?, Throwable, Any?>,
        mapper: (T) -> Result<Y, WashProductsError>
    ): Result<Y, WashProductsError> {
        val result = promise.waitForResult()
        // An error always wins: the function returns here and never looks at the response value.
        result.errorOrNull?.let { apiError ->
            return when (apiError) {
                is APIDictionaryComponentError.definedApiError -> {
                    // Only a defined API error keeps its numeric code; every other throwable
                    // collapses to unknownError.
                    WashProductsError.definedError(apiError.code2)
                }
                else -> WashProductsError.unknownError
            }.apply {
                // The handled flag and message are copied only when the API error is a
                // HandleableException; otherwise isHandled is false and errorMessage is null.
                isHandled = (apiError as? HandleableException)?.isHandled ?: false
                errorMessage = (apiError as? HandleableException)?.errorMessage
            }.run {
                Result.error(this)
            }
        }
        // A missing response or an empty body is reported as an unknown error
        @Suppress("UNCHECKED_CAST")
        return (result.valueOrNull as Response<T>?)?.body()?.let {
            // The mapper's own Result is returned as is, so a mapping failure stays an error.
            mapper(it)
        } ?: Result.error(WashProductsError.unknownError)
    }

    /**
     * Built once per component instance and shared by every washProducts call.
     */
    private val apiComponent = apiCreator.create(
        handleNetworkErrors = true
    )

    override fun washProducts(stationId: Int, carwashId: Int, paymentMethodToken: String): Promise<WashProductsResponse, HandleableException, Any?> {
        return promiseAsync {
            apiComponent.washProducts(WashProductsRequestV4(stationId, carwashId, paymentMethodToken)).let {
                request<WashProductsResultWrapperV4, WashProductsResponse>(it) {
                    // The mapper gets the same stationId that was sent in the request.
                    it.mapToWashProductsDataResponse(stationId)
                }
            }
        }
    }


}
