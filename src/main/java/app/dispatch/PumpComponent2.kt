/*
 * Turns pump open and close requests into promises and maps API results into pump results or
 * PumpRequestError values. The public closePump and openPump overrides each run a suspend helper
 * inside promiseAsync and cast its Result to the promise's typed Result. awaitPumpResult waits on
 * an API promise, keeps a defined API error's code, and hands a non-null response body to a
 * mapper. mapOpenPumpResult and convertOpenPumpResponse then turn an open-pump reply into a
 * TransactionStatus that is either available for polling until an expiry date or unavailable.
 */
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
import torsaria.flowcomponents.station.pump.ClosePumpResponse
import torsaria.flowcomponents.station.pump.PumpRequestComponentInterface
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.pump.OpenPumpResponse
import torsaria.pump.OpenPumpResultResponse
import java.util.Date
import unnamed.ComposeHelpers
import app.dispatch.closePump as closePumpCoroutine

class PumpComponent2(apiCreator: APIDictionaryComponentCreatorInterface) : Component(),
    PumpRequestComponentInterface {
    /**
     * Built once per component from the creator; TransactionComponent calls the same create with
     * false instead of true.
     */
    val apiComponent: APIDictionaryComponentInterface = apiCreator.create(true)

    /**
     * A result wrapper with no openPumpResponse becomes unknownError; otherwise the status-code
     * mapping in convertOpenPumpResponse decides the outcome.
     */
    fun mapOpenPumpResult(response: OpenPumpResultResponse): Result<torsaria.flowcomponents.station.pump.OpenPumpResponse, PumpRequestError> {
        if (response.openPumpResponse == null) {
            return Result.error(PumpRequestError.unknownError())
        }
        return convertOpenPumpResponse(response.openPumpResponse)
    }

    /**
     * Waits for the API promise and maps the response body with [mapper];
     * API errors are turned into [PumpRequestError]s.
     */
    suspend fun awaitPumpResult(
        promise: Promise<Any?, Throwable, Any?>,
        mapper: (Any) -> Any?
    ): Result<*, *> {
        // Suspends until the API promise settles; its outcome is read as an untyped Result and
        // inspected for an error first, then for a value.
        val promiseResult = promise.waitForResult() as Result<*, *>
        val err = promiseResult.errorOrNull as APIDictionaryComponentError?
        if (err != null) {
            // Only definedApiError keeps its code, through definedError; every other API error
            // collapses to unknownError.
            val error: HandleableException = if (err is APIDictionaryComponentError.definedApiError) {
                PumpRequestError.definedError(err.code)
            } else {
                PumpRequestError.unknownError()
            }
            // Copying the handled flag and message lets callers treat the pump error just as they
            // would have treated the original API error.
            error.isHandled = err.isHandled
            error.errorMessage = err.errorMessage
            return Result.error<Any?, HandleableException>(error)
        }

        // A missing response or a response whose body is null falls through to unknownError below.
        val response = promiseResult.valueOrNull as Response<*>?
        if (response != null) {
            val body = response.body()
            if (body != null) {
                // The mapper must itself return a Result, because its return value is cast to one.
                return mapper(body) as Result<*, *>
            }
        }

        return Result.error<Any?, PumpRequestError>(PumpRequestError.unknownError())
    }

    companion object {
    /**
     * statusCode null gives unknownError, any nonzero code gives definedError with that code
     * (statusCode 3 gives definedError(3)), and only 0 reaches the success path.
     */
    fun convertOpenPumpResponse(response: OpenPumpResponse): Result<torsaria.flowcomponents.station.pump.OpenPumpResponse, PumpRequestError> {
        if (response.statusCode == null) {
            return Result.error(PumpRequestError.unknownError())
        }
        if (response.statusCode != 0) {
            return Result.error(PumpRequestError.definedError(response.statusCode))
        }
        // A positive polling interval means the transaction can be polled until the expiry date
        val status = if (response.pollingIntervalInMillis > 0) {
            // The expiry is the current time plus the maximum polling time, so a clock of
            // 1,000,000 ms and maxPollingTimeInMillis 60,000 give an expiry at 1,060,000 ms.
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
            // A polling interval of zero or less drops the transaction ID and purchase token, and
            // the result is still a success.
            torsaria.flowcomponents.station.pump.OpenPumpResponse.TransactionStatus.unavailable
        }
        return Result.success(torsaria.flowcomponents.station.pump.OpenPumpResponse(status))
    }
    }

    /**
     * Closes a pump
     */
    override fun closePump(
        stationId: Int,
        pumpNumber: Int,
        paymentMethodToken: String
    ): Promise<ClosePumpResponse, PumpRequestError, Any?> {
        // The cast to the typed Result is unchecked at runtime because of generic type erasure.
        return promiseAsync {
            // The import alias is needed because an unqualified closePump inside this class would
            // resolve to this member itself.
            closePumpCoroutine(
                stationId,
                pumpNumber,
                paymentMethodToken
            ) as Result<ClosePumpResponse, PumpRequestError>
        }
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
    ): Promise<torsaria.flowcomponents.station.pump.OpenPumpResponse, PumpRequestError, Any?> {
        return promiseAsync {
            // This overload differs from the other two by its pincode, amount limit, currency and
            // withdrawal-limit parameters, and all three pass their arguments through unchanged.
            openPumpOKCard(
                stationId,
                pumpNumber,
                okCardToken,
                pincode,
                amountLimit,
                currency,
                withdrawalLimitLabel
            ) as Result<torsaria.flowcomponents.station.pump.OpenPumpResponse, PumpRequestError>
        }
    }

    /**
     * Opens a pump using a gift card token
     */
    override fun openPump(
        stationId: Int,
        pumpNumber: Int,
        okGiftCardToken: String,
        inPaymentCard: Int?
    ): Promise<torsaria.flowcomponents.station.pump.OpenPumpResponse, PumpRequestError, Any?> {
        return promiseAsync {
            // The gift-card overload takes only a token and an optional inPaymentCard value.
            openPumpGiftCard(
                stationId,
                pumpNumber,
                okGiftCardToken,
                inPaymentCard
            ) as Result<torsaria.flowcomponents.station.pump.OpenPumpResponse, PumpRequestError>
        }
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
    ): Promise<torsaria.flowcomponents.station.pump.OpenPumpResponse, PumpRequestError, Any?> {
        return promiseAsync {
            // startDate and endDate stay nullable and are passed on unchanged.
            openPumpHomeChargePaymentCard(
                stationId,
                pumpNumber,
                paymentCardToken,
                pincode,
                startDate,
                endDate
            ) as Result<torsaria.flowcomponents.station.pump.OpenPumpResponse, PumpRequestError>
        }
    }
}
