/*
 * Starts a wash through the PSP API service on an app-wide coroutine scope and reports the outcome
 * through a Promise. startWash returns the promise at once. The IO coroutine then sends the DTO
 * via ProductTypeSwitchHolder and maps the reply to a StartWashResponse. Any API error is
 * converted into a PumpRequestError before the promise is settled.
 */
package torsaria.flowcomponents.station.wash.psp

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.ErrorCodes

import api.ProductTypeSwitchHolder

import coroutines.AppCoroutineScopeProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.StartWashResponse
import torsaria.flowcomponents.station.wash.http.StartWashResult
import torsaria.flowcomponents.station.wash.psp.network.PSPStartWashRequestDTO
import torsaria.flowcomponents.station.wash.psp.network.PSPWashApiService

class PSPWashRequestComponent(
    internal val service: PSPWashApiService,
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider
) : PSPWashRequestComponentProtocol {

    // Coroutine scope
    private val coroutineScope = appCoroutineScopeProvider.scope

    // Components
    internal val apiComp = ProductTypeSwitchHolder()

    override fun startWash(stationID: Int, carwashId: Int, productId: Int, paymentCardToken: String, pincode: String): Promise<*, *, *> {

        // Returned unsettled. It is completed only by returnResult inside the coroutine, so
        // callers must wait on it.
        val promise = Promise<Any, PumpRequestError, Any?>()
        coroutineScope.launch(Dispatchers.IO) {

            // Start wash request
            val startWashRequestDTO = PSPStartWashRequestDTO(paymentCardToken, stationID, carwashId, productId, pincode)
            val startWashResult = apiComp.request<StartWashResult>(service.startWash(startWashRequestDTO))
            val startResponse = startWashResult.valueOrNull?.mapToStartWashResponse()

            // Map network error
            val mappedResult: Result<*, PumpRequestError> = when (startWashResult) {
                is Result.Success -> Result.success(startWashResult.value)
                is Result.Error -> {
                    val apiError = startWashResult.error
                    // Known errors carry the code mapped by ErrorCodes and the API message. Both
                    // branches copy the handled flag and the code from the API error.
                    val error = if(apiError is APIDictionaryComponentError.unknownError) {
                        // Error is unknown
                        PumpRequestError.unknownError()
                    } else {
                        // Error network is known
                        val error = PumpRequestError.definedError(ErrorCodes.toErrorCode(apiError))
                        error.errorMessage = apiError.message
                        error
                    }
                    error.setHandled(apiError.isHandled)
                    error.setCode(apiError.code)
                    Result.error<Any?, PumpRequestError>(error)
                }
                is Result.Cancelled -> Result.Cancelled
            }
            // Success and Cancelled leave mappedResult without an error, so errorResponse is null
            // for them.
            val errorResponse = mappedResult.errorOrNull?.let { Result.error<StartWashResponse, PumpRequestError>(it) }

            // A mapped start response wins, then the mapped error. A cancelled request, for
            // example, sets neither and ends as unknownError.
            val finalResult = startResponse ?: errorResponse ?: Result.error(PumpRequestError.unknownError())

            // Return result
            promise.returnResult(finalResult)
        }
        return promise
    }
}
