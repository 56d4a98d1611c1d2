/*
 * Runs an EV charging purchase as a chain of suspend steps that all complete one shared Promise.
 * purchase picks a product, and confirm confirms the charger and obtains payment authorization.
 * evChargingTransaction then waits on a transaction component's result and maps it to a
 * ProductPurchaseTransaction or a ProductPurchaseError. resumePurchase skips selection and
 * confirmation and waits on a resume component built from an existing transaction. Transaction
 * errors other than cancelled or Declined mark the activity ledger item failed and go to the
 * companion handlers, which either end the promise or relaunch confirm or resumePurchase on the
 * component's coroutineScope.
 */
package torsaria.flowcomponents.ev

import java.util.UUID

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R

import app.logging2.Logger2

import kotlinx.coroutines.launch

import app.bindings.AppContext

import torsaria.definitions.ProductPurchaseError
import torsaria.definitions.ProductPurchaseTransaction
import torsaria.definitions.Transaction
import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingStartedTransaction
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.definitions.ev.EVChargingTransactionActivityLedgerItem
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.PaymentAuthorizationProviderInterface
import torsaria.flowcomponents.ProductPurchaseComponentInterface
import torsaria.flowcomponents.ev.confirmation.EVChargingConfirmationProviderError
import torsaria.flowcomponents.ev.confirmation.EVChargingConfirmationProviderProtocol
import torsaria.flowcomponents.ev.confirmation.EVConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.ev.product_selection.EVChargingProductSelectionProviderError
import torsaria.flowcomponents.ev.product_selection.EVChargingProductSelectionProviderProtocol
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestComponentProtocol
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionComponentProtocol
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionError
import torsaria.flowcomponents.ev.transaction.creator.EVChargingTransactionCreatorProtocol

/**
 * A component which runs the EV charging purchase flow:
 * product selection, charger confirmation, payment authorization and the charging transaction.
 */
class EVChargingPurchaseComponent constructor(private val activityLedger: ActivityLedgerComponentInterface,
                                              private val transactionCreator: EVChargingTransactionCreatorProtocol,
                                              private val productProvider : EVChargingProductSelectionProviderProtocol,
                                              private val paymentAuthorizationProvider: PaymentAuthorizationProviderInterface,
                                              private val startRequestComponent: EVChargingStartRequestComponentProtocol,
                                              private val evChargingConfirmation : EVChargingConfirmationProviderProtocol,
                                              private val evConfirmedFeedbackHandler: EVConfirmedFeedbackHandlerProtocol)
    :
    ProductPurchaseComponentInterface, Component() {

    /**
     * Generated once per instance, so every confirm retry, every created transaction component and
     * every ledger update from this instance share the same ID, including later purchase calls on
     * the same object.
     */
    private val transactionID = UUID.randomUUID().toString()

    /**
     * Resume the purchase process
     */
    override fun resumePurchase(transaction: Transaction) : Promise<Any?, Throwable, Any?> {
        // The promise is returned before the async block runs and is completed later by whichever
        // step ends the flow.
        val response = Promise<Any?, Throwable, Any?>()
        async {
            // A safe cast: any other Transaction subtype gives null, and the promise fails with
            // illegalTransactionArgument instead of throwing a ClassCastException.
            val evTransaction = transaction as? EVChargingTransaction
            if(evTransaction != null) {
                resumePurchase(evTransaction, response)
            }else{
                response.returnError(ProductPurchaseError.illegalTransactionArgument())
                return@async
            }
        }
        return response
    }

    /**
     * Start a purchase process
     */
    override fun purchase() : Promise<Any?, Throwable, Any?> {
        val response = Promise<Any?, Throwable, Any?>()
        async {
            purchase(response)
        }
        return response
    }

    private suspend fun purchase(response : Promise<Any?, Throwable, Any?>) {
        Logger2.autoStartLogger.verbose("[EVDialog] Product Selection")
        // Clearing the selection before asking for a product means each pass starts a fresh
        // selection, including the pass that confirm triggers when payment authorization is
        // missing.
        productProvider.resetProductSelection()
        val result = productProvider.product().waitForResult()
        // Only these two provider errors end the flow here. Any other error, including one that is
        // not an EVChargingProductSelectionProviderError and so casts to null, falls through to
        // the null-product check below.
        val error = result.errorOrNull as? EVChargingProductSelectionProviderError
        when(error){
            is EVChargingProductSelectionProviderError.cancelled ->{
                response.returnError(ProductPurchaseError.evChargingTransaction(EVChargingTransactionError.cancelled()))
                return
            }
            is EVChargingProductSelectionProviderError.scannedConnectorFromAnotherEVStation ->{
                response.returnError(ProductPurchaseError.evChargingTransaction(EVChargingTransactionError.scannedConnectorFromAnotherEVStation(error.error)))
                return
            }
            else -> {}
        }
        val product = result.valueOrNull
        Logger2.autoStartLogger.debug("[EVDialog] product: $product")

        // A null value covers both an unhandled error and a success without a product, and both
        // are reported as unknown.
        if(product == null){
            response.returnError(ProductPurchaseError.evChargingTransaction(EVChargingTransactionError.unknown()))
            return
        }else{
            confirm(product, response)
        }
    }

    /**
     * Continues to confirm the Charger
     */
    suspend fun confirm(selectedProduct : EVChargingProduct, response: Promise<Any?, Throwable, Any?>){
        val confirmResult =  evChargingConfirmation.confirm(selectedProduct).waitForResult()
        when{
            // Only a Cancelled confirmation error stops the flow, as a confirmCharger error. Any
            // other error or an empty value falls through and the flow goes on to payment
            // authorization.
            confirmResult.errorOrNull != null || confirmResult.valueOrNull == null ->{
                when(confirmResult.errorOrNull){
                    EVChargingConfirmationProviderError.Cancelled  ->{
                        val componentError = ProductPurchaseError.evChargingTransaction(EVChargingTransactionError.confirmCharger())
                        response.returnError(componentError)
                        return
                    }
                    else -> {}
                }
            }
        }
        Logger2.autoStartLogger.debug("[EVDialog] payment auth")
        // valueOrNull discards any authorization error, so every failed or empty authorization is
        // treated the same way, as null.
        val paymentAuth = paymentAuthorizationProvider.paymentAuthorization(selectedProduct.type).waitForResult().valueOrNull
        Logger2.autoStartLogger.debug("[EVDialog] paymentAuth: $paymentAuth")
        
        // A missing authorization sends the flow back to product selection on the same promise, so
        // the caller receives no error for it and the promise stays open until a later pass ends
        // the flow.
        if(paymentAuth == null) {
            productProvider.resetProductSelection()
            purchase(response)
            return
        }

        // A new transaction component is created on each confirm attempt, but all of them use the
        // instance-wide transactionID.
        val transaction = transactionCreator.evChargingTransactionComponent(transactionID, selectedProduct, paymentAuth, requestComponent = startRequestComponent, evConfirmedFeedbackHandler = evConfirmedFeedbackHandler)

        // The failure callback runs only after the ledger item has been marked failed. It passes
        // this component so the companion handler can relaunch confirm with the same product and
        // promise.
        evChargingTransaction(selectedProduct, transaction, response) { err ->
            onConfirmFailure(response, this, selectedProduct, err)
        }
    }

    /**
     * Resume a transaction
     */
    private suspend fun resumePurchase(transaction: EVChargingTransaction, response: Promise<Any?, Throwable, Any?>){
        // The product stored in the transaction is passed on, so the failed ledger item for a
        // resumed charge names the same station as the original charge.
        val component = transactionCreator.evChargingTransactionResumeComponent(transaction)
        evChargingTransaction(transaction.product, component, response) {
            onResumeFailure(this, transaction, response, it)
        }
    }

    /**
     * Completes the response on a success, on a cancelled or Declined error and on
     * Result.Cancelled. Every other error leaves the response open and delegates to onFailure,
     * which decides whether to finish or retry.
     */
    private suspend fun evChargingTransaction(product: EVChargingProduct, transactionComponent: EVChargingTransactionComponentProtocol, response: Promise<Any?, Throwable, Any?>, onFailure : (EVChargingTransactionError) -> Unit) {

        val result = transactionComponent.response.waitForResult()
        Logger2.autoStartLogger.verbose("[EVProgressFlow] Recieved Result")

        when(result) {

            is Result.Success -> {
                Logger2.autoStartLogger.debug("[EVProgressFlow] success: ${result.value}")
                val evTransaction = result.value
                when (evTransaction) {
                    is EVChargingStartedTransaction.completedWithPaymentTransaction -> {
                        Logger2.autoStartLogger.verbose("[EVProgressFlow] completedWithPaymentTransaction")
                        // The payment transaction is wrapped unchanged into the purchase-level
                        // result type.
                        val productTransaction = evTransaction.paymentTransaction.let {
                            ProductPurchaseTransaction.completedWithPaymentTransaction(it)
                        }
                        response.returnValue(productTransaction)
                    }
                    is EVChargingStartedTransaction.completedWithoutPaymentTransaction -> {
                        Logger2.autoStartLogger.verbose("[EVProgressFlow] completedWithoutPaymentTransaction")
                        response.returnValue(
                            ProductPurchaseTransaction.completedWithoutPaymentTransaction)
                    }
                }
            }

            is Result.Error -> {
                Logger2.autoStartLogger.debug("[EVProgressFlow] error: ${result.error}")
                val error = result.error
                when(error) {

                    is EVChargingTransactionError.cancelled -> {
                        response.returnError(ProductPurchaseError.evChargingTransaction(EVChargingTransactionError.cancelled()))
                    }
                    is EVChargingTransactionError.Declined -> {
                        // Declined is reported to the caller exactly like cancelled, so callers
                        // see one cancelled error for both cases.
                        response.returnError(ProductPurchaseError.evChargingTransaction(EVChargingTransactionError.cancelled()))
                    }
                    else -> {

                        // The ledger item reuses transactionID, so it refers to the same entry on
                        // every failure. Its name formats the connector's effective station number
                        // into the charging_station string resource.
                        val activityLedgerTransaction = EVChargingTransactionActivityLedgerItem(transactionID,
                            activityLedgerItemName = AppContext.get().getString(R.string.charging_station, product.connector.effectiveStationNumber.toString()), activityLedgerItemStatus = ActivityLedgerItemStatus.failed)
                        activityLedger.update(activityLedgerTransaction, null)

                        // This cast relies on the transaction component failing only with
                        // EVChargingTransactionError values.
                        onFailure(error as EVChargingTransactionError)
                    }

                }
            }

            is Result.Cancelled -> {
                // An external cancellation cancels the promise instead of returning an error, and
                // it leaves the activity ledger untouched.
                response.cancel()
            }

        }

    }

    companion object {
        /**
         * A confirmed charge's failure: a pricing error ends the purchase as a charger confirmation
         * error; any other error retries confirm with the same product, in a newly launched
         * coroutine since the failure step is not a suspend function.
         */
        @JvmStatic
        fun onConfirmFailure(promise: Promise<*, *, *>, component: EVChargingPurchaseComponent, selectedProduct: EVChargingProduct, err: EVChargingTransactionError) {
            // An unchecked cast back to the concrete type parameters. On this path the promise is
            // the one created in purchase and passed down through confirm.
            val response = promise as Promise<Any?, Throwable, Any?>
            when(err){
                is EVChargingTransactionError.PricingError ->{
                    val componentError = ProductPurchaseError.evChargingTransaction(EVChargingTransactionError.confirmCharger())
                    response.returnError(componentError)
                }
                else ->{
                    Logger2.autoStartLogger.debug("failureBlock")
                    // The retry asks again for charger confirmation and payment authorization with
                    // the same product and promise. The loop continues until a pricing error, a
                    // cancellation, a decline or a success ends it.
                    component.coroutineScope.launch {
                        component.confirm(selectedProduct = selectedProduct, response)
                    }
                }
            }
        }

        /**
         * A resumed charge's failure: every error starts another resume of the same transaction; the
         * response is only completed by a later success, cancellation or cancelled/Declined error.
         */
        @JvmStatic
        fun onResumeFailure(component: EVChargingPurchaseComponent, transaction: EVChargingTransaction, promise: Promise<*, *, *>, err: EVChargingTransactionError) {
            // Each relaunch builds a new resume component from the same transaction, and each
            // later non-terminal error marks the ledger item failed again before the next retry.
            component.coroutineScope.launch {
                component.resumePurchase(transaction, promise as Promise<Any?, Throwable, Any?>)
            }
        }
    }
}
