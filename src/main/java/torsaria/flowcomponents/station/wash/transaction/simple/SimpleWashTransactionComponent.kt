/*
 * Runs one wash purchase as a forward chain of suspend functions: checkPolicy, selectWashProduct,
 * confirm, authorizePayment, registerActivityItem and startWash. Each calls the next only when its
 * own step succeeded. The selection, configuration and authorization found on the way are passed
 * along as parameters, so the component keeps no mutable state. Unlike
 * LegacyWashTransactionComponent it never takes over a failed start, needs no vehicle or payment
 * token to list programs, and confirms through the product confirm screen.
 */
package torsaria.flowcomponents.station.wash.transaction.simple

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import definitions.TransactionError
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerError
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.PaymentAuthorizationProviderInterface
import torsaria.flowcomponents.TransactionLedgerComponent
import torsaria.flowcomponents.TransactionLedgerComponentState
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.WashConfigurationError
import torsaria.flowcomponents.WashConfigurationProviderInterface
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.flowcomponents.station.pump.ProductConfirmProviderProtocol
import torsaria.flowcomponents.station.pump.ProductConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderInterface
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.wash.ZenroLioProductProviderProtocol
import torsaria.flowcomponents.station.wash.transaction.WashProductRequestData
import torsaria.flowcomponents.station.wash.transaction.WashStartError
import torsaria.flowcomponents.station.wash.transaction.WashStartedCreatorInterface
import torsaria.flowcomponents.station.wash.transaction.WashTransactionComponentInterface
import torsaria.flowcomponents.station.wash.transaction.WashTransactionError
import torsaria.flowcomponents.station.wash.transaction.acceptWashSafety
import torsaria.flowcomponents.station.wash.transaction.checkWashActivityPolicy
import torsaria.flowcomponents.station.wash.transaction.checkWashPolicy
import torsaria.flowcomponents.station.wash.transaction.from
import torsaria.flowcomponents.station.wash.transaction.paymentAuthorizationOrReturnError
import torsaria.flowcomponents.station.wash.transaction.registerWashActivityItem
import torsaria.flowcomponents.station.wash.transaction.selectWashAddOn
import torsaria.flowcomponents.station.wash.transaction.startAndFollowWash
import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface
import torsaria.flowcomponents.station.wash.transaction.trackWashPaymentAuthorization
import torsaria.flowcomponents.station.wash.transaction.valueOrReturnCancelled
import torsaria.flowcomponents.station.wash.transaction.washActivityItem
import torsaria.flowcomponents.station.wash.transaction.washProductSelectionError
import torsaria.flowcomponents.station.wash.transaction.washProductsError
import torsaria.flowcomponents.station.wash.transaction.washStartError
import torsaria.flowcomponents.station.wash.transaction.washStartFailedError
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
 * Buys and starts one wash: policy, wash configuration, program and add-on selection, safety
 * information, confirmation, payment authorization, activity item, start, and then follows the
 * started wash until it ends. Building it starts the flow; the outcome arrives through response.
 */
class SimpleWashTransactionComponent(
    private val transactionID: String,
    private val product: StationProduct,
    private val washConfigurationProvider: WashConfigurationProviderInterface,
    private val washProductProvider: WashProductSelectionProviderInterface,
    private val zenroLioProductProvider: ZenroLioProductProviderProtocol,
    private val washSecurityInformationProvider: WashSecurityInformationProviderInterface,
    private val productConfirmProvider: ProductConfirmProviderProtocol,
    private val productConfirmedFeedbackHandler: ProductConfirmedFeedbackHandlerProtocol,
    private val policy: PolicyAuthorizationComponentInterface<StationProduct>,
    private val paymentAuthorizationProvider: PaymentAuthorizationProviderInterface,
    private val washRequestComponent: WashRequestComponentInterface,
    private val errorHandler: Marker,
    private val transactionLedger: TransactionLedgerComponent?,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val washStartedCreator: WashStartedCreatorInterface,
    private val washTrackingProvider: WashTrackingProviderInterface,
    private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface,
    private val washSafetyShownAndAccepted: Boolean
) : Component(), WashTransactionComponentInterface {

    /**
     * On failure the shared steps answer this with a WashTransactionError; on success
     * startAndFollowWash answers it with the WashStartedTransaction.
     */
    override val response = Promise<Any?, Throwable, Any?>()

    init {
        async { checkPolicy() }
    }

    /**
     * Does nothing without a transaction ledger. It is handed to the shared steps as their
     * WashLedger.
     */
    private fun ledger(event: String, state: TransactionLedgerComponentState?) {
        transactionLedger?.add(TransactionLedgerComponent.Event(this, event, state))
    }

    private suspend fun checkPolicy() {
        if (!checkWashPolicy(policy, product, response, ::ledger)) return
        selectWashProduct()
    }

    private suspend fun selectWashProduct() {
        // The cast throws if errorHandler is not an ErrorHandlerComponent.
        val handler = errorHandler as ErrorHandlerComponent
        // The configuration is fetched first but is not used until the wash starts. A failure is
        // logged through handleConfigurationError.
        val configuration = handler.handleErrorResult(
            washConfigurationProvider.washConfiguration().waitForResult(), response, null
        ) { e -> handleConfigurationError(this, e as WashConfigurationError) } as WashConfiguration? ?: return

        // No previous error is sent, and programs are fetched for the product alone.
        val requestData = WashProductRequestData(product.stationID, product.id, product.displayID, null)
        val selection = handler.handleErrorResult(
            washProductProvider.washProduct(product, requestData).waitForResult(), response, null
        ) { e -> washProductSelectionError(e) } as WashProductSelection? ?: return
        // Add-on and safety refusals both end the purchase as cancelled. Safety is skipped when
        // washSafetyShownAndAccepted was given as true.
        if (!selectWashAddOn(zenroLioProductProvider, selection.washProduct, response)) return
        if (!acceptWashSafety(washSecurityInformationProvider, washSafetyShownAndAccepted, product, response)) return
        confirm(selection, configuration)
    }

    private suspend fun confirm(selection: WashProductSelection, configuration: WashConfiguration) {
        val washProduct = selection.washProduct
        // The confirmation shows the selected program's name and price, and isFree comes from
        // selection.isVelteTec.
        val info = ProductConfirmInfo.wash(
            product = product,
            washProgramProduct = washProduct,
            name = washProduct.name,
            price = washProduct.price,
            isFree = selection.isVelteTec
        )
        // Declining the confirmation ends the purchase before any payment is authorized.
        val error = productConfirmProvider.confirm(info).waitForResult().errorOrNull
        if (error != null) {
            ledger("Confirm cancelled", TransactionLedgerComponentState.cancelled())
            response.returnError(WashTransactionError.cancelled().from(error))
            return
        }
        authorizePayment(selection, configuration)
    }

    private suspend fun authorizePayment(selection: WashProductSelection, configuration: WashConfiguration) {
        // Logged before the payment component is resolved, so a failure there still leaves the
        // attempt in the ledger.
        ledger("Authorize Payment", TransactionLedgerComponentState.authorizePayment())
        val paymentAuthorizationComponent = valueOrReturnCancelled(
            paymentAuthorizationProvider.paymentAuthorization(product.type).waitForResult(), response
        ) ?: return
        // Tracking awaits the payment method type before authorization is requested.
        trackWashPaymentAuthorization(paymentAuthorizationTrackingProvider, paymentAuthorizationComponent, selection)
        val result = paymentAuthorizationComponent.authorizePayment(product, errorHandler = errorHandler).waitForResult()
        // A declined authorization reaches response as a paymentAuthorization error; any other
        // failure arrives as cancelled.
        val authorization = paymentAuthorizationOrReturnError(result, response) ?: return
        ledger("Payment Authorized", null)
        registerActivityItem(selection, configuration, authorization)
    }

    private fun activityItem(status: ActivityLedgerItemStatus) = washActivityItem(transactionID, product, status)

    private fun checkActivityPolicy(): ActivityLedgerError? = checkWashActivityPolicy(policy, product)

    private suspend fun registerActivityItem(selection: WashProductSelection, configuration: WashConfiguration, authorization: PaymentAuthorization) {
        // logUpdating is true, so taking up a failed item left with this transaction ID writes
        // "Updating Activity Item" to the ledger.
        val registered = registerWashActivityItem(
            activityLedger, ::activityItem, { registerActivityItemPolicyError(this) }, { reactivateActivityItemPolicyError(this) },
            response, ::ledger, logUpdating = true
        )
        if (!registered) return
        startWash(selection, configuration, authorization)
    }

    private suspend fun startWash(selection: WashProductSelection, configuration: WashConfiguration, authorization: PaymentAuthorization) {
        // handledStartErrors is null, so no start error is taken over. mapStartError marks the
        // item failed and wraps the TransactionError in a wash error, and afterStart shows the
        // confirmed-product feedback for this transaction before the wash is followed.
        startAndFollowWash(
            transactionID, product, washRequestComponent, errorHandler, washTrackingProvider, washStartedCreator,
            activityLedger, ::activityItem, response, ::ledger, selection, configuration, authorization,
            handledStartErrors = null,
            mapStartError = { e -> washStartFailedError(e as TransactionError, activityLedger, ::activityItem, ::ledger) },
            afterStart = { productConfirmedFeedbackHandler.showProductConfirmedFeedback(transactionID).waitForResult() },
            mapWashError = { e -> startWashError(this, e as WashStartError) }
        )
    }

    /**
     * Static entry points that the lambdas call with the component; they reach its private ledger
     * and policy check.
     */
    companion object {
        @JvmStatic
        fun toProductsError(e: WashConfigurationError): WashTransactionError =
            washProductsError(e)

        @JvmStatic
        fun handleConfigurationError(component: SimpleWashTransactionComponent, e: WashConfigurationError): WashTransactionError {
            // The configuration failure is logged before it becomes a products error.
            component.ledger("Wash Configuration Error", TransactionLedgerComponentState.error())
            return toProductsError(e)
        }

        @JvmStatic
        fun startWashError(component: SimpleWashTransactionComponent, e: WashStartError): WashTransactionError {
            // A failure of the started wash is logged, then mapped by washStartError with the
            // cause's flags.
            component.ledger("Wash Error", TransactionLedgerComponentState.error())
            return washStartError(e)
        }

        /**
         * Both callbacks run the same blocking policy check. A declined policy goes back to the
         * activity ledger as a condition error.
         */
        @JvmStatic
        fun registerActivityItemPolicyError(component: SimpleWashTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()

        @JvmStatic
        fun reactivateActivityItemPolicyError(component: SimpleWashTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()
    }
}
