package app.dispatch

import app.common.TimeInterval
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import retrofit2.Response
import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.HTTP.APIDictionaryComponentInterface
import torsaria.flowcomponents.station.pump.PumpRequestComponentInterface
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.pump.OpenPumpResponse
import torsaria.pump.OpenPumpResultResponse
import java.util.Date

/**
 * Pump open and close requests; each call returns a promise at once and runs its coroutine with
 * this component passed in.
 */
class PumpComponent2(apiCreator: APIDictionaryComponentCreatorInterface) : Component(),
    PumpRequestComponentInterface {
    val apiComponent: APIDictionaryComponentInterface = apiCreator.create(true)

    fun mapOpenPumpResult(response: OpenPumpResultResponse): Result<*, *> {
        // A result without an open-pump payload cannot be mapped, so it becomes an unknown error.
        if (response.openPumpResponse == null) {
            return Result.error(PumpRequestError.unknownError())
        }
        return convertOpenPumpResponse(response.openPumpResponse)
    }

    /**
     * Waits for the API promise and maps the response body with [mapper];
     * API errors are turned into [PumpRequestError]s.
     */
    suspend fun <V : Any> awaitPumpResult(
        promise: Promise<Any?, Throwable, Any?>,
        mapper: (V) -> Result<*, *>
    ): Result<*, *> {
        // The error is checked before the value, so an error result never reaches the mapper.
        val promiseResult = promise.waitForResult() as Result<*, *>
        val err = promiseResult.errorOrNull as APIDictionaryComponentError?
        if (err != null) {
            // Only a defined API error keeps its code; every other API error becomes an unknown
            // error.
            val error: HandleableException = if (err is APIDictionaryComponentError.definedApiError) {
                PumpRequestError.definedError(err.e)
            } else {
                PumpRequestError.unknownError()
            }
            // The handled flag and message are copied, so callers see the same handling state as
            // the API error.
            error.isHandled = err.isHandled
            error.errorMessage = err.errorMessage
            return Result.error(error)
        }

        // A missing response or an empty body also gives an unknown error.
        val response = promiseResult.valueOrNull as Response<V>?
        if (response != null) {
            val body = response.body()
            if (body != null) {
                return mapper(body)
            }
        }

        return Result.error(PumpRequestError.unknownError())
    }

    fun convertOpenPumpResponse(response: OpenPumpResponse): Result<*, *> {
        // Status code rules: null gives an unknown error, non-zero gives a defined error with that
        // code, and only zero succeeds.
        if (response.statusCode == null) {
            return Result.error(PumpRequestError.unknownError())
        }
        if (response.statusCode != 0) {
            return Result.error(PumpRequestError.definedError(response.statusCode))
        }
        // A positive polling interval means the transaction can be polled until the expiry date
        val status = if (response.pollingIntervalInMillis > 0) {
            // The expiry is counted from now; for example, a maximum polling time of 120000 ms
            // expires two minutes after this call. A zero or negative polling interval still
            // succeeds, but as unavailable.
            val expires = Date(ComposeHelpers.currentTimeMillis() + response.maxPollingTimeInMillis)
            val tID = response.transactionID
            val polling = TimeInterval(response.pollingIntervalInMillis)
            val pToken = response.purchaseToken

            torsaria.flowcomponents.station.pump.OpenPumpResponse.TransactionStatus.available(
                tID,
                polling,
                expires,
                pToken
            )
        } else {
            torsaria.flowcomponents.station.pump.OpenPumpResponse.TransactionStatus.unavailable
        }
        return Result.success(torsaria.flowcomponents.station.pump.OpenPumpResponse(status))
    }

    /**
     * Closes a pump
     */
    override fun closePump(
        stationId: Int,
        pumpNumber: Int,
        paymentMethodToken: String
    ): Promise<Any?, Throwable, Any?> {
        return promiseAsync(
            ClosePumpCoroutine(
                stationId,
                pumpNumber,
                paymentMethodToken,
                this
            )
        )
    }

    /**
     * Opens a pump using an OKCard token
     */
    override fun openPump(
        stationId: Int,
        pumpNumber: Int,
        okCardToken: String,
        pincode: String,
        amountLimit: Int?,
        currency: String?,
        withdrawalLimitLabel: Int?
    ): Promise<Any?, Throwable, Any?> {
        return promiseAsync(
            OpenPumpOkCardCoroutine(
                stationId,
                pumpNumber,
                okCardToken,
                pincode,
                amountLimit,
                currency,
                withdrawalLimitLabel,
                this
            )
        )
    }

    /**
     * Opens a pump using a gift card token
     */
    override fun openPump(
        stationId: Int,
        pumpNumber: Int,
        okGiftCardToken: String,
        inPaymentCard: Int?
    ): Promise<Any?, Throwable, Any?> {
        return promiseAsync(
            OpenPumpGiftCardCoroutine(
                stationId,
                pumpNumber,
                okGiftCardToken,
                inPaymentCard,
                this
            )
        )
    }

    /**
     * Opens a pump using a payment card token
     */
    override fun openPump(
        stationId: Int,
        pumpNumber: Int,
        paymentCardToken: String,
        pincode: String,
        startDate: Int?,
        endDate: Int?
    ): Promise<Any?, Throwable, Any?> {
        // Payment-card opening runs HomeChargeStartCoroutine; startDate and endDate are passed
        // through unchanged.
        return promiseAsync(
            HomeChargeStartCoroutine(
                stationId,
                pumpNumber,
                paymentCardToken,
                pincode,
                startDate,
                endDate,
                this
            )
        )
    }
}
