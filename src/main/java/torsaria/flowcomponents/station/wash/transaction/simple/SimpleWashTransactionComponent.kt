package torsaria.flowcomponents.station.wash.transaction.simple

import app.bindings.AppContext
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import definitions.TransactionError
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.R
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.PaymentAuthorizationError
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerError
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.PaymentAuthorizationProviderInterface
import torsaria.flowcomponents.TransactionLedgerComponent
import torsaria.flowcomponents.TransactionLedgerComponentState
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.WashConfigurationError
import torsaria.flowcomponents.WashConfigurationProviderInterface
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.flowcomponents.station.pump.ProductConfirmProviderProtocol
import torsaria.flowcomponents.station.pump.ProductConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.station.wash.WashProduct
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderError
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderInterface
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashStartComponent
import torsaria.flowcomponents.station.wash.ZenroLioProductProviderProtocol
import torsaria.flowcomponents.station.wash.psp.di.PSPWashEntryPoint
import torsaria.flowcomponents.station.wash.transaction.WashProductRequestData
import torsaria.flowcomponents.station.wash.transaction.WashStartError
import torsaria.flowcomponents.station.wash.transaction.WashStartedCreatorInterface
import torsaria.flowcomponents.station.wash.transaction.WashStartedTransaction
import torsaria.flowcomponents.station.wash.transaction.WashTransactionActivityLedgerItem
import torsaria.flowcomponents.station.wash.transaction.WashTransactionComponentInterface
import torsaria.flowcomponents.station.wash.transaction.WashTransactionError
import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.policy.PolicyAuthorizationComponentInterface

// Copies the handled flag and message of the cause onto the error that goes to response.
private fun <T : HandleableException> T.from(cause: Throwable?): T = also {
    (cause as? HandleableException)?.let { c ->
        it.isHandled = c.isHandled
        it.errorMessage = c.errorMessage
    }
}

/**
 * Buys and starts one wash: policy, wash configuration, program and add-on selection, safety
 * information, payment authorization, confirmation, activity item, start, and then follows the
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

    override val response = Promise<Any?, Throwable, Any?>()

    init {
        async { checkPolicy() }
    }

    private fun ledger(event: String, state: TransactionLedgerComponentState?) {
        transactionLedger?.add(TransactionLedgerComponent.Event(this, event, state))
    }

    private suspend fun checkPolicy() {
        ledger("Check Policy", TransactionLedgerComponentState.policy())
        val error = policy.checkPolicy(product).waitForResult().errorOrNull
        if (error != null) {
            ledger("Policy declined", TransactionLedgerComponentState.error())
            response.returnError(WashTransactionError.checkPolicy().from(error))
            return
        }
        ledger("Policy Authorized", TransactionLedgerComponentState.policy())
        selectWashProduct()
    }

    private suspend fun selectWashProduct() {
        val handler = errorHandler as ErrorHandlerComponent
        val configuration = handler.handleErrorResult(
            washConfigurationProvider.washConfiguration().waitForResult(), response, null
        ) { e -> handleConfigurationError(this, e as WashConfigurationError) } as WashConfiguration? ?: return

        val requestData = WashProductRequestData(product.stationID, product.id, product.displayID, null)
        val selection = handler.handleErrorResult(
            washProductProvider.washProduct(product, requestData).waitForResult(), response, null
        ) { e ->
            if (e is WashProductSelectionProviderError) WashTransactionError.cancelled().from(e)
            else WashTransactionError.products().from(e)
        } as WashProductSelection? ?: return
        val washProduct = selection.washProduct

        // The add-on screen marks the add-on selected on washProduct itself.
        washProduct.addOnProduct?.let { addOn ->
            val error = zenroLioProductProvider.selectedZenroLioProduct(addOn, washProduct).waitForResult().errorOrNull
            if (error != null) {
                response.returnError(WashTransactionError.cancelled().from(error))
                return
            }
        }
        if (!washSafetyShownAndAccepted) {
            val error = washSecurityInformationProvider.userAccepts(product.id).waitForResult().errorOrNull
            if (error != null) {
                response.returnError(WashTransactionError.cancelled().from(error))
                return
            }
        }
        authorizePayment(selection, configuration)
    }

    private suspend fun authorizePayment(selection: WashProductSelection, configuration: WashConfiguration) {
        ledger("Authorize Payment", TransactionLedgerComponentState.authorizePayment())
        val providerResult = paymentAuthorizationProvider.paymentAuthorization(product.type).waitForResult()
        val paymentAuthorizationComponent = providerResult.valueOrNull ?: run {
            response.returnError(WashTransactionError.cancelled().from(providerResult.errorOrNull))
            return
        }
        @Suppress("UNCHECKED_CAST")
        paymentAuthorizationTrackingProvider.trackWashPaymentAuthorization(
            paymentAuthorizationComponent.paymentMethodType().waitForResult() as Result<PaymentMethodType, PaymentAuthorizationError>,
            selection
        )
        val result = paymentAuthorizationComponent.authorizePayment(product, errorHandler = errorHandler).waitForResult()
        val error = result.errorOrNull
        if (error != null) {
            response.returnError(
                if (error is PaymentAuthorizationError.declined) WashTransactionError.paymentAuthorization(error).from(error)
                else WashTransactionError.cancelled().from(error as? Throwable)
            )
            return
        }
        val authorization = result.valueOrNull as? PaymentAuthorization
            ?: throw RuntimeException("Value must be set if error is nil")
        ledger("Payment Authorized", null)
        confirm(selection, configuration, authorization)
    }

    private suspend fun confirm(selection: WashProductSelection, configuration: WashConfiguration, authorization: PaymentAuthorization) {
        val washProduct = selection.washProduct
        val info = ProductConfirmInfo.wash(
            product = product,
            washProgramProduct = washProduct,
            name = washProduct.name,
            price = washProduct.price,
            isFree = washProduct.isWashFree(authorization.paymentMethodType)
        )
        val error = productConfirmProvider.confirm(info).waitForResult().errorOrNull
        if (error != null) {
            ledger("Confirm cancelled", TransactionLedgerComponentState.cancelled())
            response.returnError(WashTransactionError.cancelled().from(error))
            return
        }
        registerActivityItem(selection, configuration, authorization)
    }

    private fun activityItem(status: ActivityLedgerItemStatus) = WashTransactionActivityLedgerItem(
        activityLedgerItemID = transactionID,
        activityLedgerProductID = product.id,
        activityLedgerStationID = product.stationID,
        activityLedgerItemName = AppContext.context().getString(R.string.car_wash_new_line, product.displayID.toString()),
        activityLedgerItemStatus = status
    )

    // Policy is checked again when the item is written; a declined policy keeps its handled flag.
    private fun checkActivityPolicy(): ActivityLedgerError? =
        policy.checkPolicy(product).blockForResult().errorOrNull?.let { ActivityLedgerError.condition().from(it) }

    private suspend fun registerActivityItem(selection: WashProductSelection, configuration: WashConfiguration, authorization: PaymentAuthorization) {
        ledger("Registering Activity Item", TransactionLedgerComponentState.registerActivityItem())
        val addError = activityLedger.add(activityItem(ActivityLedgerItemStatus.initial)) {
            registerActivityItemPolicyError(this)
        }.waitForResult().errorOrNull
        // A failed item left by an earlier attempt with this ID is reused.
        val error = if ((addError as? ActivityLedgerError.itemWithIDExists)?.status is ActivityLedgerItemStatus.failed) {
            ledger("Updating Activity Item", TransactionLedgerComponentState.registerActivityItem())
            activityLedger.update(activityItem(ActivityLedgerItemStatus.initial)) {
                reactivateActivityItemPolicyError(this)
            }.waitForResult().errorOrNull
        } else addError
        if (error != null) {
            ledger("Registering Activity Item", TransactionLedgerComponentState.error())
            response.returnError(WashTransactionError.registerActivityItem(error).from(error))
            return
        }
        startWash(selection, configuration, authorization)
    }

    private suspend fun startWash(selection: WashProductSelection, configuration: WashConfiguration, authorization: PaymentAuthorization) {
        val handler = errorHandler as ErrorHandlerComponent
        ledger("Starting Wash", TransactionLedgerComponentState.startingWash())
        val start = WashStartComponent(
            transactionID = transactionID,
            stationProduct = product,
            requestComponent = washRequestComponent,
            errorHandler = errorHandler,
            washTrackingProvider = washTrackingProvider,
            pspWashRequestComponent = PSPWashEntryPoint.entry.pspStartWashRequestComp()
        ).startWash(selection.washProduct, authorization, configuration).waitForResult()
        val transaction = handler.handleErrorResult(start, response, null) { e ->
            ledger("Start Wash Error", TransactionLedgerComponentState.error())
            activityLedger.update(activityItem(ActivityLedgerItemStatus.failed))
            WashTransactionError.wash(e as TransactionError)
        } as StationTransaction? ?: return

        activityLedger.update(activityItem(ActivityLedgerItemStatus.started(transaction)))
        productConfirmedFeedbackHandler.showProductConfirmedFeedback(transactionID).waitForResult()
        ledger("Wash Started", TransactionLedgerComponentState.washStarted())
        washTrackingProvider.trackWashStarted(transactionID, selection, transaction.paymentMethodType)

        val started = handler.handleErrorResult(
            washStartedCreator.washStartedComponent(transaction, selection.washProduct.name).transaction.waitForResult(),
            response, null
        ) { e -> startWashError(this, e as WashStartError) } as WashStartedTransaction? ?: return
        if (started is WashStartedTransaction.completedWithPaymentTransaction) {
            washTrackingProvider.trackWashEnded()
            ledger("Completed", TransactionLedgerComponentState.completedWithTransaction())
        } else {
            ledger("Completed", TransactionLedgerComponentState.completedWithoutTransaction())
        }
        activityLedger.update(activityItem(ActivityLedgerItemStatus.completedSuccessfully(transaction)))
        response.returnValue(started)
    }

    companion object {
        @JvmStatic
        fun toProductsError(e: WashConfigurationError): WashTransactionError =
            WashTransactionError.products().from(e)

        @JvmStatic
        fun handleConfigurationError(component: SimpleWashTransactionComponent, e: WashConfigurationError): WashTransactionError {
            component.ledger("Wash Configuration Error", TransactionLedgerComponentState.error())
            return toProductsError(e)
        }

        @JvmStatic
        fun startWashError(component: SimpleWashTransactionComponent, e: WashStartError): WashTransactionError {
            component.ledger("Wash Error", TransactionLedgerComponentState.error())
            return when (e) {
                is WashStartError.paymentAuthorization -> WashTransactionError.paymentAuthorization(e.paymentAuthorizationError)
                is WashStartError.cancelled -> WashTransactionError.cancelled()
                is WashStartError.unknownError -> WashTransactionError.unknown()
            }.from(e)
        }

        @JvmStatic
        fun registerActivityItemPolicyError(component: SimpleWashTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()

        @JvmStatic
        fun reactivateActivityItemPolicyError(component: SimpleWashTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()
    }
}
