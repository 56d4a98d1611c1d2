/*
 * Polls the wash-hall status through the API dictionary component and turns the reply into a
 * WashStatusResponse. washStatus builds a WashStatusRequest and passes the API promise to request,
 * which waits for it inside promiseAsync. It then maps the decoded body through
 * WashStatusResultResponse. A failed call is reported as a pollingError progress rather than as an
 * error.
 */
package torsaria.flowcomponents.station.wash.http

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError

import retrofit2.Response

import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.HTTP.APIDictionaryComponentInterface
import torsaria.flowcomponents.station.wash.WashProgress
import torsaria.flowcomponents.station.wash.WashStatusRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashStatusResponse

internal class WashStatusRequestComponent(apiCreator : APIDictionaryComponentCreatorInterface) : Component(),
    WashStatusRequestComponentInterface {

    private val apiComponent : APIDictionaryComponentInterface = apiCreator.create(false)

    /**
     * Suspends until the promise settles. The caller supplies the mapper that knows the body type
     * T, because the promise itself is untyped.
     */
    private suspend fun <T> request(
        promise: Promise<Any?, Throwable, Any?>,
        mapper: (T) -> Result<WashStatusResponse, WashStatusRequestError>
    ) : Result<WashStatusResponse, WashStatusRequestError> {
        val result = promise.waitForResult()
        result.errorOrNull?.let {
            // A failed request is reported as a successful response in the pollingError state
            return Result.success(WashStatusResponse(WashProgress(WashProgress.State.pollingError)))
        }
        // The cast is unchecked because of type erasure. A missing response or a null body yields
        // unknownError without calling mapper.
        @Suppress("UNCHECKED_CAST")
        val resultResponse = result.valueOrNull as Response<T>?
        val body = resultResponse?.body()
        return if(body != null) mapper(body) else Result.error(WashStatusRequestError.unknownError())
    }

    override fun washStatus(
        stationID: Int,
        carwashId: Int,
        transactionId: Int,
        paymentMethodToken: String
    ): Promise<WashStatusResponse, Throwable, Any?> {

        return promiseAsync {
            // Request
            val request = WashStatusRequest(stationID, carwashId, transactionId, paymentMethodToken)
            val promise = apiComponent.washStatus(request)
            request(promise, WashStatusResultResponse::mapToWashStatusResponse)
        }
    }
}
