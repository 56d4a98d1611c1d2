/*
 * Loads the wash products for a car wash at a station, given the selected payment token. The
 * token's card is looked up first. For MobilePay or legacy cards, when subscriptions exist and an
 * OkCard is registered, a second product request is made with the OkCard token. Its subscription
 * products are then merged with the regular products fetched with the original token. The flag
 * makeAdditionalVelteTecProductRequest is shared state: it is reset at the start of each call and
 * set by retrieveFirstAvailableOKcardToken. Failures of either request settle the returned promise
 * inside makeProductsRequest.
 */
package dk.brarono.okbilistkit.components.models.free_wash

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.dravorix.FetchSource
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import definitions.TransactionError
import kotlin.coroutines.cancellation.CancellationException
import torsaria.flowcomponents.station.wash.WashProductData
import torsaria.flowcomponents.station.wash.WashProductsComponentInterface

class WashSelectProgramCustomizedDataComponent(
        private val washProductComponent: WashProductsComponentInterface,
        private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
        private val errorHandlerComponent: Marker,
        private val velteTecSubscriptionsComponent: FetchSource,
) : Component(), WashSelectProgramCustomizedDataComponentProtocol {

    /**
     * Only retrieveFirstAvailableOKcardToken sets this to true, and it does so only when it
     * returns an OkCard token; washProducts reads it to decide on the extra request.
     */
    private var makeAdditionalVelteTecProductRequest = false

    override fun washProducts(stationId: Int, carwashId: Int, selectedPaymentToken: String, transactionError: TransactionError?): Promise<List<WashProductData>, Throwable, Any?> {
        val result = Promise<List<WashProductData>, Throwable, Any?>()

        // The promise is returned at once while the async block resolves the card and fetches the
        // products.
        selectedPaymentToken.let {
            async {
                // Reset on each call so that a flag left true by an earlier call cannot trigger an
                // extra request.
                makeAdditionalVelteTecProductRequest = false
                val paymentResult = registeredPaymentMethodComponent.paymentMethodWithToken(it)
                // If the lookup fails, this is null, which falls through to the last branch and
                // keeps the selected token.
                val paymentCard = paymentResult.waitForResult().valueOrNull

                // Example: a MobilePay token with non-empty subscriptions and one registered
                // OkCard gives the OkCard token and sets the flag. If no OkCard is registered, the
                // selected token is kept and the flag stays false.
                val paymentMethod = if (paymentCard is OkCard) {
                    it
                } else if (paymentCard is MobilePayCard || paymentCard is LegacyPaymentCard) {
                    if (hasVelteTecSubscriptions()) {
                        retrieveFirstAvailableOKcardToken() ?: it
                    } else {
                        it
                    }
                } else {
                    it
                }

                // A failed additional request has already reported its error to the promise
                val makeAdditionalProductRequestResponse = if (makeAdditionalVelteTecProductRequest) {
                    // On failure, the helper has already settled the promise with the error, so
                    // the whole block stops here.
                    makeProductsRequest(
                            stationId = stationId,
                            carwashId = carwashId,
                            paymentToken = paymentMethod,
                            transactionError = transactionError,
                            result = result) ?: return@async
                } else {
                    null
                }

                // The main request always uses the selected token, never the substituted
                // paymentMethod.
                val productRequestResponse = makeProductsRequest(
                        stationId = stationId,
                        carwashId = carwashId,
                        paymentToken = it,
                        transactionError = transactionError,
                        result = result)

                // Null here means the helper has already settled the promise with an error.
                if (productRequestResponse != null) {
                    val response =
                            if (makeAdditionalProductRequestResponse != null && makeAdditionalProductRequestResponse.isNotEmpty()) {
                                listOf(WashProductData(
                                        _washProducts = productRequestResponse.first().washProducts,
                                        velteTecSubscriptionProducts = makeAdditionalProductRequestResponse.first().velteTecSubscriptionProducts
                                ))
                            } else {
                                productRequestResponse
                            }

                    result.returnValue(response)
                }
            }
        }

        return result
    }

    private suspend fun makeProductsRequest(
            stationId: Int,
            carwashId: Int,
            paymentToken: String,
            transactionError: TransactionError?,
            result: Promise<List<WashProductData>, Throwable, Any?>): List<WashProductData>? {
        val productsResult = washProductComponent.washProducts(stationId, carwashId, paymentToken, transactionError).waitForResult()

        // Error and Cancelled are handled alike, and both leave the function returning null.
        when (productsResult) {
            is Result.Success -> {
                return productsResult.valueOrNull as List<WashProductData>
            }
            is Result.Error,
            is Result.Cancelled -> {
                val error = productsResult.errorOrNull
                if (error != null) {
                    // Unhandled errors go through recovery first, which requires the Marker to be
                    // an ErrorHandlerComponent. The promise is failed with the same error only
                    // after recovery finishes.
                    if (!error.isHandled) {
                        (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                    }
                    result.returnError(error)
                } else {
                    // When a result carries no error, it is reported as a cancellation.
                    result.returnError(CancellationException("Wash products request cancelled"))
                }
            }
        }
        return null
    }

    private suspend fun retrieveFirstAvailableOKcardToken(): String? {
        val validPaymentMethods = registeredPaymentMethodComponent.validPaymentMethods(
                ignoreCache = false).waitForResult().valueOrNull

        // Picks the first OkCard in list order; the result is null when the lookup fails or the
        // list contains no OkCard.
        val okCardToken = validPaymentMethods?.filterIsInstance<OkCard>()?.firstOrNull()

        if (okCardToken != null) {
            makeAdditionalVelteTecProductRequest = true
            return okCardToken.token
        }

        return null
    }

    private suspend fun hasVelteTecSubscriptions(): Boolean {
        val result = velteTecSubscriptionsComponent.toPromise().waitForResult()
        // A failed fetch or an empty result counts as having no subscriptions.
        return result.valueOrNull?.isNotEmpty() == true
    }
}
