/*
 * Requests a charging receipt for a charging token and returns it as
 * EVChargingPaymentTransactionData through a Promise, translating failures into
 * EVChargingRequestError values. receipt starts the endpoint call inside async, converts it with
 * the inherited request helper, and settles the promise once from the resulting Result.
 */
package dk.brarono.okbilistkit.components.models.ev_charging

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV2Qualifier
import app.logging2.Logger2
import app.network.retrofit.RetroPromise
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ev.receipt.EVChargingReceiptRequestComponentProtocol
import torsaria.flowcomponents.ev.requests.EVChargingRequestError

class EVChargingReceiptRequestComponent(
    @EVServiceV2Qualifier
    private val service: EVEndpointWrapper
): ApiComponent(), EVChargingReceiptRequestComponentProtocol {

    /**
     * Shape of the endpoint call receipt makes on service: a charging token in, a RetroPromise
     * out.
     */
    interface EVChargingReceipt {
        fun getEVReceipt(chargingToken: String): RetroPromise
    }

    /**
     * Returns the promise immediately despite being suspend; the outcome is filled in from the
     * async block.
     */
    override suspend fun receipt(chargingToken: String): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        async {
            Logger2.verbose("[EVTorriLor] Requesting receipt for $chargingToken")
            val receiptRequest = service.getEVReceipt(chargingToken=chargingToken)

            // request turns the RetroPromise into a Result whose success value is typed as
            // EVChargingPaymentTransactionData.
            when (val requestResult = request<PaymentTransactionData.EVChargingPaymentTransactionData>(receiptRequest)) {
                is Result.Success -> {
                    Logger2.verbose("[EVTorriLor] Request success: ${requestResult.value}")
                    promise.returnValue(requestResult.value)
                }
                is Result.Cancelled -> {
                    Logger2.verbose("[EVTorriLor] Request cancelled")
                    // A cancelled request is reported as an undefined error, so the promise is
                    // still settled in this case.
                    promise.returnError(EVChargingRequestError.undefined())
                }
                is Result.Error -> {
                    val error = requestResult.error
                    when(error) {
                        is APIDictionaryComponentError.definedApiError -> {
                            Logger2.verbose("[EVTorriLor] Request api error ${error.errorMessage}")
                            // The new error's code is taken from the source error's code2 field,
                            // and its message is copied as well.
                            val requestError = EVChargingRequestError.definedAPIError(code = error.code2)
                            requestError.errorMessage = error.errorMessage
                            promise.returnError(requestError)
                        }

                        is APIDictionaryComponentError.deserializationError -> {
                            Logger2.verbose("[EVTorriLor] Request deserialization error ${error.errorMessage}")
                            val deserializationError = EVChargingRequestError.malformedResponseBody()
                            // Explicitly marked as not handled, and the deserializer's message is
                            // carried over.
                            deserializationError.isHandled = false
                            deserializationError.errorMessage = error.errorMessage
                            promise.returnError(deserializationError)
                        }

                        else -> {
                            Logger2.verbose("[EVTorriLor] Request undefined error")
                            // Copies code, isHandled and errorMessage from the source error, so
                            // those details survive the conversion to EVChargingRequestError.
                            val undefinedError = EVChargingRequestError.undefined()
                            undefinedError.code = error.code
                            undefinedError.isHandled = error.isHandled
                            undefinedError.errorMessage = error.errorMessage
                            promise.returnError(undefinedError)
                        }
                    }
                }
            }
        }
        // Callers observe the receipt or the mapped error through this promise.
        return promise
    }


}
