/*
 * Stops a parking session asynchronously. The session token is wrapped in a request DTO and sent
 * through the stop service on the IO dispatcher. The outcome is then mapped twice: first a success
 * becomes a ParkingStopRequestResponse, then any error becomes a ParkingRequestError. Callers get
 * a Promise at once and receive the result later.
 */
package torsaria.flowcomponents.parking.psp.stop

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.parkingkit.entities.ParkingRequestError
import coroutines.AppCoroutineScopeProvider
import coroutines.AppCoroutineScopeProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.requestCall
import torsaria.flowcomponents.ParkingStopRequestResponse
import torsaria.flowcomponents.parking.psp.network.PSPStopRetrofitService

class PSPParkingStopRequestComponent(
    internal val service: PSPStopRetrofitService,
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider) : PSPParkingStopRequestComponentProtocol {

    private val coroutineScope: CoroutineScope =
        (appCoroutineScopeProvider as AppCoroutineScopeProviderImpl).scope

    /**
     * Returns before the request finishes; the promise is completed from the launched coroutine
     * with a success, an error or a cancellation.
     */
    override fun stopParking(parkingSessionToken: String): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        coroutineScope.launch(Dispatchers.IO) {
            val dto = PSPStopParkingRequestDTO(
                parkingToken = parkingSessionToken
            )
            val call = service.stopParking(dto)
            val request = requestCall(call)

            // First pass: a success keeps only its json, wrapped as ParkingStopRequestResponse,
            // while errors and cancellation pass through unchanged.
            val result = when (request) {
                is Result.Success -> Result.success(ParkingStopRequestResponse(request.value.json))
                is Result.Error -> Result.error(request.error)
                is Result.Cancelled -> Result.Cancelled
            }

            val dictResult = when (result) {
                is Result.Success -> Result.success(result.value)
                is Result.Error -> {
                    // The server's defined error keeps its code and message, as the card stop's
                    // request reports it; any other API error is reported as an unknown parking error
                    val error = result.error as APIDictionaryComponentError
                    // The error type is chosen from code2, and then code, errorMessage and
                    // isHandled are copied onto it from the API error.
                    Result.error((error as? APIDictionaryComponentError.definedApiError)?.let {
                        (ParkingRequestError.definedError(it.code2) as ParkingRequestError).apply { isHandled = it.isHandled; errorMessage = it.errorMessage; code = it.code }
                    } ?: ParkingRequestError.unknownError())
                }
                is Result.Cancelled -> Result.Cancelled
            }
            // The result is delivered from the coroutine running on the IO dispatcher, not from
            // the caller's thread.
            promise.returnResult(dictResult)
        }

        return promise
    }
}
