package torsaria.flowcomponents.mobilepay

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as RequestErrorHandler
import dk.brarono.oknetwork.error.NetworkingCoroutines.executeSuspend as requestWithErrorHandling
import dk.brarono.oknetwork.error.toResult as toResult2
import app.common.TimeInterval
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Date
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import torsaria.flowcomponents.mobilepay.network.MobilePayOpenPumpRequest
import torsaria.flowcomponents.mobilepay.network.MobilePayOpenPumpResponse
import torsaria.flowcomponents.mobilepay.network.MobilePayStartWashRequest
import torsaria.flowcomponents.mobilepay.network.MobilePayStartWashResponse
import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService
import torsaria.flowcomponents.station.pump.OpenPumpResponse
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.StartWashResponse

class MobilePayPumpRequestComponentImpl(
    private val pspPaymentService: PSPMobilePayPaymentService,
    private val apiErrorHandler: NetworkErrorHandler,
    private val requestErrorHandler: RequestErrorHandler,
    private val ioDispatcher: CoroutineDispatcher,
) : Component(), MobilePayPumpRequestComponent {

    /**
     * Only definedApiError keeps its code; every other API error becomes unknownError. In both
     * cases isHandled and errorMessage are copied across.
     */
    private fun APIDictionaryComponentError.mapPumpError(): PumpRequestError =
        when (this) {
            is APIDictionaryComponentError.definedApiError ->
                PumpRequestError.definedError(this.code)

            else ->
                PumpRequestError.unknownError()
        }.also { err ->
            err.isHandled = isHandled
            err.errorMessage = this.errorMessage
        }

    private fun MobilePayOpenPumpResponse.toOpenPumpResponse(): OpenPumpResponse {
        // A polling interval of zero or less means receipt polling is unavailable. Only a positive
        // interval yields an available status.
        val pollingIntervalDuration =
            if (fuelingReceiptPollingInterval > 0) {
                // A negative max polling time is clamped to zero, so the expiration date is never
                // earlier than now.
                val maxPollingTime = if (fuelingReceiptMaxPollingTime < 0) 0 else fuelingReceiptMaxPollingTime
                val maxPollingTimeDuration = maxPollingTime.seconds
                val now = System.currentTimeMillis()
                // Expiration is now plus the max polling time. For example, 120 s gives now +
                // 120000 ms.
                val pumpRequestExpirationDate = Date(now + maxPollingTimeDuration.inWholeMilliseconds)
                val calculatedInterval = fuelingReceiptPollingInterval.seconds
                val minInterval = 500.milliseconds
                // Polling is never faster than every 500 ms, so a 0.2 s interval becomes 500 ms
                // while 5 s stays 5000 ms.
                val actualInterval = calculatedInterval.coerceAtLeast(minInterval)
                OpenPumpResponse.TransactionStatus.available(
                    transactionID = this.purchaseReferenceNumber,
                    pollingInterval = TimeInterval(actualInterval.inWholeMilliseconds.toInt()),
                    pollUntil = pumpRequestExpirationDate,
                    purchaseToken = this.purchaseToken,
                )
            } else {
                OpenPumpResponse.TransactionStatus.unavailable
            }
        return OpenPumpResponse(pollingIntervalDuration)
    }

    private fun MobilePayStartWashResponse.toWashStartResponse(): StartWashResponse {
        val pollingIntervalDuration =
            if (washStatusPollingInterval > 0) {
                // Same clamping and expiry rule as the fuel receipt: a negative max polling time
                // counts as zero.
                val maxPollingTime = if (washStatusMaxPollingTime < 0) 0 else washStatusMaxPollingTime
                val maxPollingTimeDuration = maxPollingTime.seconds
                val now = System.currentTimeMillis()
                val pumpRequestExpirationDate = Date(now + maxPollingTimeDuration.inWholeMilliseconds)
                val calculatedInterval = washStatusPollingInterval.seconds
                val minInterval = 500.milliseconds
                val actualInterval = calculatedInterval.coerceAtLeast(minInterval)
                val calculatedMinimumProcess = washMinimumProcessTime.seconds
                // The minimum process time gets the same 500 ms floor as the polling interval. A
                // zero from the response becomes 500 ms.
                val actualMinimumProcess = calculatedMinimumProcess.coerceAtLeast(minInterval)

                StartWashResponse.TransactionStatus.available(
                    transactionID = this.purchaseReferenceNumber,
                    pollingInterval = TimeInterval(actualInterval.inWholeMilliseconds.toInt()),
                    minWashDurationInSeconds = TimeInterval(actualMinimumProcess.inWholeMilliseconds.toInt()),
                    pollUntil = pumpRequestExpirationDate,
                    purchaseToken = this.purchaseToken,
                )
            } else {
                StartWashResponse.TransactionStatus.unavailable
            }
        return StartWashResponse(pollingIntervalDuration)
    }

    override suspend fun openPump(
        mobilePayToken: String,
        chargeHandle: String
    ): Result2<OpenPumpResponse, PumpRequestError> {
        // The request runs on ioDispatcher; the two handlers turn network and API failures into an
        // error result.
        val response =
            requestWithErrorHandling(ioDispatcher, requestErrorHandler, apiErrorHandler) {
                pspPaymentService.openPump(
                    MobilePayOpenPumpRequest(mobilePayToken, chargeHandle)
                )
            }.toResult2()
        // Map the successful response first, then translate the API error
        val mapped = when (response) {
            is Result.Success -> Result2.Success(response.value.toOpenPumpResponse())
            is Result.Error -> response
        }
        // Success passes through unchanged; only the error side is converted to PumpRequestError.
        return when (mapped) {
            is Result.Success -> mapped
            is Result.Error -> Result2.Error(mapped.error.mapPumpError())
        }
    }

    override suspend fun startWash(
        mobilePayToken: String,
        chargeHandle: String,
    ): Result2<StartWashResponse, PumpRequestError> {
        val response =
            requestWithErrorHandling(ioDispatcher, requestErrorHandler, apiErrorHandler) {
                pspPaymentService.startWash(
                    MobilePayStartWashRequest(mobilePayToken, chargeHandle)
                )
            }.toResult2()
        // Map the successful response first, then translate the API error
        val mapped = when (response) {
            is Result.Success -> Result2.Success(response.value.toWashStartResponse())
            is Result.Error -> response
        }
        // Success passes through unchanged; only the error side is converted to PumpRequestError.
        return when (mapped) {
            is Result.Success -> mapped
            is Result.Error -> Result2.Error(mapped.error.mapPumpError())
        }
    }
}
