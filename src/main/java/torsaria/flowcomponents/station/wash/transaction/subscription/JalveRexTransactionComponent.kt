/*
 * Runs a subscription wash purchase as one chain of suspend steps, started once from the
 * constructor and settled through the single response promise. Each step calls the next only on
 * success, in this order: policy check, wash configuration, product selection, add-on, safety
 * acceptance, confirmation, payment authorization, activity ledger registration, then starting and
 * following the wash. Any failing step returns early without calling the next, and the
 * error-handling helpers it uses are handed response. The selection, the configuration and the
 * authorization are passed forward as arguments rather than kept in fields, so later steps see
 * exactly what earlier ones produced.
 */
package torsaria.flowcomponents.station.wash.transaction.subscription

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
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.WashConfigurationError
import torsaria.flowcomponents.WashConfigurationProviderInterface
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.flowcomponents.station.pump.ProductConfirmProviderProtocol
import torsaria.flowcomponents.station.pump.ProductConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderError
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
import torsaria.flowcomponents.station.wash.transaction.trackWashPaymentAuthorization
import torsaria.flowcomponents.station.wash.transaction.valueOrReturnCancelled
import torsaria.flowcomponents.station.wash.transaction.washActivityItem
import torsaria.flowcomponents.station.wash.transaction.washProductsError
import torsaria.flowcomponents.station.wash.transaction.washStartError
import torsaria.flowcomponents.station.wash.transaction.washStartFailedError
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
 * Wash purchase for a user with an active wash subscription. Like the simple wash flow, but the
 * confirmation step tells whether the subscription makes this wash free, and the payment is
 * authorized with the payment token chosen with the program when there is one.
 */
class JalveRexTransactionComponent(
    private val transactionID: String,
    private val product: StationProduct,
    private val washConfigurationProvider: WashConfigurationProviderInterface,
    private val washProductProvider: WashProductSelectionProviderInterface,
    private val zenroLioProductProvider: ZenroLioProductProviderProtocol,
    private val productConfirmProvider: ProductConfirmProviderProtocol,
    private val policyAuthorizationComponent: PolicyAuthorizationComponentInterface<StationProduct>,
    private val paymentAuthorizationProvider: PaymentAuthorizationProviderInterface,
    private val washSecurityInformationProvider: WashSecurityInformationProviderInterface,
    private val washRequestComponent: WashRequestComponentInterface,
    private val errorHandlerDelegate: Marker,
    private val activityLedgerComponentInterface: ActivityLedgerComponentInterface,
    private val washStartedCreator: WashStartedCreatorInterface,
    private val washTrackingProvider: WashTrackingProviderInterface,
    private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface,
    private val productConfirmedFeedbackHandler: ProductConfirmedFeedbackHandlerProtocol,
    private val washSafetyShownAndAccepted: Boolean
) : Component(), WashTransactionComponentInterface {

    /**
     * Every outcome of the flow is delivered here; each helper below that can fail receives this
     * promise so a failure ends the chain there.
     */
    override val response = Promise<Any?, Throwable, Any?>()

    init {
        // Starts the chain as soon as the component is built, so the promise is settled without
        // any further call from the caller.
        async { checkPolicy() }
    }

    /**
     * Requires the Marker given at construction to be an ErrorHandlerComponent; any other type
     * throws ClassCastException when the first handled result is read.
     */
    private val handler: ErrorHandlerComponent
        get() = errorHandlerDelegate as ErrorHandlerComponent

    private suspend fun checkPolicy() {
        // A false result stops the flow before any configuration or product is fetched.
        if (!checkWashPolicy(policyAuthorizationComponent, product, response, null)) return
        selectWashProduct()
    }

    private suspend fun selectWashProduct() {
        // A null result, from a failed or empty configuration, ends the flow; a configuration
        // failure is mapped through mapWashConfigurationError before reaching response.
        val configuration = handler.handleErrorResult(
            washConfigurationProvider.washConfiguration().waitForResult(), response, null
        ) { e -> mapWashConfigurationError(e as WashConfigurationError) } as WashConfiguration? ?: return

        // The request carries the product's station, id and display id, with no fourth value.
        val requestData = WashProductRequestData(product.stationID, product.id, product.displayID, null)
        // Kept as var because the confirmation step replaces it with a copy carrying the confirmed
        // free flag.
        var selection = handler.handleErrorResult(
            washProductProvider.washProduct(product, requestData).waitForResult(), response, null
        ) { e -> mapProductSelectionError(e as WashProductSelectionProviderError) } as WashProductSelection? ?: return
        val washProduct = selection.washProduct
        // Add-on choice and safety acceptance run in this order after the product is known; either
        // returning false ends the flow before confirmation.
        if (!selectWashAddOn(zenroLioProductProvider, washProduct, response)) return
        if (!acceptWashSafety(washSecurityInformationProvider, washSafetyShownAndAccepted, product, response)) return

        // The confirmation screen reports whether the subscription covers this wash.
        val info = ProductConfirmInfo.wash(
            product = product,
            washProgramProduct = washProduct,
            name = washProduct.name,
            price = washProduct.price,
            isFree = selection.isVelteTec
        )
        // Starts from the subscription's own answer and may be overwritten by the confirm
        // callback; for example true from the selection, then false from the callback, gives a
        // non-free wash.
        var isFree = selection.isVelteTec
        // Only the error of the confirmation result is read; the free flag arrives through the
        // callback.
        val confirmError = productConfirmProvider.confirmJalveRexProductSelection(info) { isFree = it }
            .waitForResult().errorOrNull
        if (confirmError != null) {
            // Any confirmation error counts as a cancellation wrapping the original error, and no
            // payment is attempted.
            response.returnError(WashTransactionError.cancelled().from(confirmError))
            return
        }
        // The selection passed on carries the confirmed flag, so payment, ledger and wash start
        // all see the final value.
        selection = selection.copy(isVelteTec = isFree)
        authorizePayment(selection, configuration)
    }

    private suspend fun authorizePayment(selection: WashProductSelection, configuration: WashConfiguration) {
        // The token chosen with the program, if any, decides which provider call is made.
        val token = selection.selectedPaymentToken
        val providerResult = (if (token != null) paymentAuthorizationProvider.paymentAuthorization(product.type, token)
            else paymentAuthorizationProvider.paymentAuthorization(product.type)).waitForResult()
        // A missing payment component counts as a cancellation and ends the flow.
        val paymentAuthorizationComponent = valueOrReturnCancelled(providerResult, response) ?: return
        // Tracking is recorded with the component before authorization is attempted, so it happens
        // even when authorization then fails.
        trackWashPaymentAuthorization(paymentAuthorizationTrackingProvider, paymentAuthorizationComponent, selection)
        // The raw error delegate is passed here, not the cast handler.
        val result = paymentAuthorizationComponent.authorizePayment(product, errorHandler = errorHandlerDelegate).waitForResult()
        // Only a successful authorization reaches ledger registration.
        val authorization = paymentAuthorizationOrReturnError(result, response) ?: return
        registerActivityItem(selection, configuration, authorization)
    }

    /**
     * Passed as a function reference so the ledger helpers build items for this transaction with
     * whatever status they need.
     */
    private fun activityItem(status: ActivityLedgerItemStatus) = washActivityItem(transactionID, product, status)

    /**
     * Both ledger policy callbacks end here, so registering and reactivating an item apply the
     * same check.
     */
    private fun checkActivityPolicy(): ActivityLedgerError? = checkWashActivityPolicy(policyAuthorizationComponent, product)

    private suspend fun registerActivityItem(selection: WashProductSelection, configuration: WashConfiguration, authorization: PaymentAuthorization) {
        // The two lambdas route through the companion functions with this component; logUpdating
        // is off for this flow.
        val registered = registerWashActivityItem(
            activityLedgerComponentInterface, ::activityItem, { registerActivityItemPolicyCheck(this) }, { reactivateActivityItemPolicyCheck(this) },
            response, null, logUpdating = false
        )
        // A failed registration stops the flow, so no wash starts without a ledger item.
        if (!registered) return
        startWash(selection, configuration, authorization)
    }

    private suspend fun startWash(selection: WashProductSelection, configuration: WashConfiguration, authorization: PaymentAuthorization) {
        // Start errors are mapped through washStartFailedError together with the ledger and item
        // builder, later wash errors through mapStartWashError, and the confirmed-feedback screen
        // is awaited after the wash has started.
        startAndFollowWash(
            transactionID, product, washRequestComponent, errorHandlerDelegate, washTrackingProvider, washStartedCreator,
            activityLedgerComponentInterface, ::activityItem, response, null, selection, configuration, authorization,
            handledStartErrors = null,
            mapStartError = { e -> washStartFailedError(e as TransactionError, activityLedgerComponentInterface, ::activityItem, null) },
            afterStart = { productConfirmedFeedbackHandler.showProductConfirmedFeedback(transactionID).waitForResult() },
            mapWashError = { e -> mapStartWashError(e as WashStartError) }
        )
    }

    /**
     * Static mapping and policy functions used as callbacks by the steps above.
     */
    companion object {
        /**
         * Every selection failure becomes a cancellation carrying the original error.
         */
        @JvmStatic
        fun mapProductSelectionError(e: WashProductSelectionProviderError): WashTransactionError =
            WashTransactionError.cancelled().from(e)

        /**
         * Configuration failures map to the wash products error, not to a cancellation.
         */
        @JvmStatic
        fun mapWashConfigurationError(e: WashConfigurationError): WashTransactionError =
            washProductsError(e)

        @JvmStatic
        fun mapStartWashError(e: WashStartError): WashTransactionError = washStartError(e)

        /**
         * Takes the component explicitly so the lambda passed at registration can call the private
         * policy check.
         */
        @JvmStatic
        fun registerActivityItemPolicyCheck(component: JalveRexTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()

        /**
         * Currently identical to the registration check.
         */
        @JvmStatic
        fun reactivateActivityItemPolicyCheck(component: JalveRexTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()
    }
}
