/*
 * Opens a pump through the PSP Retrofit service and reports the outcome through a Promise that is
 * filled from a coroutine launched on the app scope with the IO dispatcher. The network result is
 * mapped in stages. A success carrying a non-zero status code becomes a defined pump error.
 * Otherwise success, error and cancellation are converted into OpenPumpResponse or
 * PumpRequestError results.
 */
package torsaria.flowcomponents.station.pump.psp

import api.awaitResult
import coroutines.AppCoroutineScopeProvider
import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.station.pump.OpenPumpResponse
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.isSuccess
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.pump.psp.network.PSPOpenPumpRequestDTO
import torsaria.flowcomponents.station.pump.psp.network.PSPPumpRetrofitService

class PSPPumpRequestComponent(
    val retrofitService: PSPPumpRetrofitService,
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider
) : PSPPumpRequestComponentProtocol {

    private val coroutineScope: CoroutineScope = appCoroutineScopeProvider.scope

    override fun openPump(
        stationID: Int,
        pumpID: Int,
        paymentCardToken: String,
        pincode: String,
        coopMembershipID: Int?,
        sponsorClubID: Int?
    ): Promise<OpenPumpResponse, Throwable, Any?> {
        // Returned at once and completed later from the launched coroutine, so no result is
        // available when openPump returns.
        val promise = Promise<OpenPumpResponse, Throwable, Any?>()

        coroutineScope.launch(Dispatchers.IO) {
            val responseDTO =
                retrofitService.openPump(
                    PSPOpenPumpRequestDTO(
                        paymentCardToken,
                        stationID,
                        pumpID,
                        pincode
                    )
                ).awaitResult()

            // A successful response can still carry a non-zero status code that signals an error.
            if (responseDTO.isSuccess()) {
                // A null body value or a null status code counts as success. For example, status 0
                // carries on to the mapping below, while status 7 returns definedError(7) and
                // skips that mapping.
                val statusCode = responseDTO.valueOrNull?.statusCode
                if (statusCode != null && statusCode != 0) {
                    promise.returnResult(Result.error(PumpRequestError.definedError(statusCode)))
                    return@launch
                }
            }

            val openPumpResult = when (responseDTO) {
                is Result.Success -> Result.success(responseDTO.value.toOpenPumpResponse())
                is Result.Error -> Result.error(responseDTO.error)
                is Result.Cancelled -> Result.Cancelled
            }

            val pumpResult = when (openPumpResult) {
                is Result.Success -> Result.success(openPumpResult.value)
                is Result.Error -> {
                    val error = openPumpResult.error
                    val pumpRequestError = error.toPumpRequestError()
                    // The handled flag and code of the API error are copied onto the new
                    // PumpRequestError, so downstream handling sees the same values.
                    pumpRequestError.isHandled = error.isHandled
                    pumpRequestError.code = error.code
                    Result.error(pumpRequestError)
                }
                is Result.Cancelled -> Result.Cancelled
            }

            promise.returnResult(pumpResult)
        }
        return promise
    }

    /**
     * Only unknownError maps to PumpRequestError.unknownError. Every other case becomes a defined
     * error whose code comes from ErrorCodes.toErrorCode and whose message is taken from the API
     * error.
     */
    private fun APIDictionaryComponentError.toPumpRequestError(): PumpRequestError {
        return when (this) {
            is APIDictionaryComponentError.unknownError -> {
                PumpRequestError.unknownError()
            }

            else -> {
                PumpRequestError.definedError(ErrorCodes.toErrorCode(this))
                    .apply { setErrorMessage(this@toPumpRequestError.message) }
            }
        }

    }

}
