/*
 * Sends a transaction request for a pump and turns the API reply into a Result. transaction
 * derives a card type ID from the payment method, builds a TransactionRequest with the product's
 * station ID, and calls the API inside promiseAsync. awaitTransactionResult waits for that
 * promise, turns any API error into TransactionRequestError, and passes a non-null response body
 * to a ClosureDispatcher. The dispatcher holds the product, payment method ID and tokens.
 */
package app.dispatch

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import retrofit2.Response
import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.HTTP.APIDictionaryComponentInterface
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.TransactionRequestComponentInterface
import torsaria.flowcomponents.TransactionRequestError
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.transaction.TransactionRequest

class TransactionComponent(apiCreator: APIDictionaryComponentCreatorInterface) : Component(), TransactionRequestComponentInterface {
    /**
     * The API component is created with false here, while PumpComponent2 creates its own with
     * true.
     */
    val apiComponent: APIDictionaryComponentInterface = apiCreator.create(false)

    /**
     * Waits for the API promise and maps the response body with [mapper];
     * any API error becomes a [TransactionRequestError].
     */
    suspend fun <V : Any> awaitTransactionResult(promise: Promise<Any?, Throwable, Any?>, mapper: ClosureDispatcher): Result<*, *> {
        val promiseResult = promise.waitForResult() as Result<*, *>

        val err = promiseResult.errorOrNull as APIDictionaryComponentError?
        if (err != null) {
            // Both branches yield unknownError, so a defined API error code is not carried into
            // the transaction error.
            val error: HandleableException = if (err is APIDictionaryComponentError.definedApiError) {
                TransactionRequestError.unknownError()
            } else {
                TransactionRequestError.unknownError()
            }
            // Handled state and message are copied, so a handled API error stays handled after
            // conversion.
            error.isHandled = err.isHandled
            error.errorMessage = err.errorMessage
            return Result.error<Any?, Throwable>(error)
        }

        // The cast to Response<V> is unchecked, since V is only fixed by the caller, which passes
        // Any.
        val response = promiseResult.valueOrNull as Response<V>?
        if (response != null) {
            val body = response.body()
            if (body != null) {
                // The dispatcher receives the raw body, and its return value is cast to a Result.
                return mapper.invoke(body) as Result<*, *>
            }
        }

        return Result.error<Any?, Throwable>(TransactionRequestError.unknownError())
    }

    /**
     * Requests a transaction for the given pump and product
     *
     * @param paymentMethodType decides the card type sent with the request
     * @return the transaction request result
     */
    override fun transaction(
        pumpId: Int,
        product: StationProduct,
        paymentToken: String,
        paymentMethodID: String,
        paymentMethodType: PaymentMethodType,
        purchaseToken: String,
        secondaryToken: String?
    ): Promise<Any?, Throwable, Any?> {
        // OKCard and PaymentCard send their type's rawValue, while MobilePay sends no card type at
        // all.
        val cardTypeId = when (paymentMethodType) {
            is PaymentMethodType.OKCard -> {
                paymentMethodType.okCardType.rawValue
            }
            is PaymentMethodType.MobilePay -> {
                null
            }
            is PaymentMethodType.PaymentCard -> {
                paymentMethodType.paymentCardType.rawValue
            }
        }

        return promiseAsync {
            // The station ID comes from the product, not from the pump, and it is paired with the
            // pump ID and the card type ID.
            val request = TransactionRequest(
                product.stationID, paymentToken, pumpId, cardTypeId
            )

            val promise = apiComponent.transaction(request)

            // The qualified this passes the component itself rather than any receiver of the async
            // block.
            awaitTransactionResult<Any>(promise, mapper = ClosureDispatcher(this@TransactionComponent, product, paymentMethodID, purchaseToken, secondaryToken))
        }
    }
}
