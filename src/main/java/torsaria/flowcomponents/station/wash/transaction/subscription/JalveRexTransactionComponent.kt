package torsaria.flowcomponents.station.wash.transaction.subscription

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
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.WashConfigurationError
import torsaria.flowcomponents.WashConfigurationProviderInterface
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.flowcomponents.station.pump.ProductConfirmProviderProtocol
import torsaria.flowcomponents.station.pump.ProductConfirmedFeedbackHandlerProtocol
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

    override val response = Promise<Any?, Throwable, Any?>()

    init {
        async { checkPolicy() }
    }

    private val handler: ErrorHandlerComponent
        get() = errorHandlerDelegate as ErrorHandlerComponent

    private suspend fun checkPolicy() {
        val error = policyAuthorizationComponent.checkPolicy(product).waitForResult().errorOrNull
        if (error != null) {
            response.returnError(WashTransactionError.checkPolicy().from(error))
            return
        }
        selectWashProduct()
    }

    private suspend fun selectWashProduct() {
        val configuration = handler.handleErrorResult(
            washConfigurationProvider.washConfiguration().waitForResult(), response, null
        ) { e -> mapWashConfigurationError(e as WashConfigurationError) } as WashConfiguration? ?: return

        val requestData = WashProductRequestData(product.stationID, product.id, product.displayID, null)
        var selection = handler.handleErrorResult(
            washProductProvider.washProduct(product, requestData).waitForResult(), response, null
        ) { e -> mapProductSelectionError(e as WashProductSelectionProviderError) } as WashProductSelection? ?: return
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

        // The confirmation screen reports whether the subscription covers this wash.
        val info = ProductConfirmInfo.wash(
            product = product,
            washProgramProduct = washProduct,
            name = washProduct.name,
            price = washProduct.price,
            isFree = selection.isVelteTec
        )
        var isFree = selection.isVelteTec
        val confirmError = productConfirmProvider.confirmJalveRexProductSelection(info) { isFree = it }
            .waitForResult().errorOrNull
        if (confirmError != null) {
            response.returnError(WashTransactionError.cancelled().from(confirmError))
            return
        }
        selection = selection.copy(isVelteTec = isFree)
        authorizePayment(selection, configuration)
    }

    private suspend fun authorizePayment(selection: WashProductSelection, configuration: WashConfiguration) {
        val token = selection.selectedPaymentToken
        val providerResult = (if (token != null) paymentAuthorizationProvider.paymentAuthorization(product.type, token)
            else paymentAuthorizationProvider.paymentAuthorization(product.type)).waitForResult()
        val paymentAuthorizationComponent = providerResult.valueOrNull ?: run {
            response.returnError(WashTransactionError.cancelled().from(providerResult.errorOrNull))
            return
        }
        @Suppress("UNCHECKED_CAST")
        paymentAuthorizationTrackingProvider.trackWashPaymentAuthorization(
            paymentAuthorizationComponent.paymentMethodType().waitForResult() as Result<PaymentMethodType, PaymentAuthorizationError>,
            selection
        )
        val result = paymentAuthorizationComponent.authorizePayment(product, errorHandler = errorHandlerDelegate).waitForResult()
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
        policyAuthorizationComponent.checkPolicy(product).blockForResult().errorOrNull?.let { ActivityLedgerError.condition().from(it) }

    private suspend fun registerActivityItem(selection: WashProductSelection, configuration: WashConfiguration, authorization: PaymentAuthorization) {
        val addError = activityLedgerComponentInterface.add(activityItem(ActivityLedgerItemStatus.initial)) {
            registerActivityItemPolicyCheck(this)
        }.waitForResult().errorOrNull
        // A failed item left by an earlier attempt with this ID is reused.
        val error = if ((addError as? ActivityLedgerError.itemWithIDExists)?.status is ActivityLedgerItemStatus.failed) {
            activityLedgerComponentInterface.update(activityItem(ActivityLedgerItemStatus.initial)) {
                reactivateActivityItemPolicyCheck(this)
            }.waitForResult().errorOrNull
        } else addError
        if (error != null) {
            response.returnError(WashTransactionError.registerActivityItem(error).from(error))
            return
        }
        startWash(selection, configuration, authorization)
    }

    private suspend fun startWash(selection: WashProductSelection, configuration: WashConfiguration, authorization: PaymentAuthorization) {
        val start = WashStartComponent(
            transactionID = transactionID,
            stationProduct = product,
            requestComponent = washRequestComponent,
            errorHandler = errorHandlerDelegate,
            washTrackingProvider = washTrackingProvider,
            pspWashRequestComponent = PSPWashEntryPoint.entry.pspStartWashRequestComp()
        ).startWash(selection.washProduct, authorization, configuration).waitForResult()
        val transaction = handler.handleErrorResult(start, response, null) { e ->
            activityLedgerComponentInterface.update(activityItem(ActivityLedgerItemStatus.failed))
            WashTransactionError.wash(e as TransactionError)
        } as StationTransaction? ?: return

        activityLedgerComponentInterface.update(activityItem(ActivityLedgerItemStatus.started(transaction)))
        productConfirmedFeedbackHandler.showProductConfirmedFeedback(transactionID).waitForResult()
        washTrackingProvider.trackWashStarted(transactionID, selection, transaction.paymentMethodType)

        val started = handler.handleErrorResult(
            washStartedCreator.washStartedComponent(transaction, selection.washProduct.name).transaction.waitForResult(),
            response, null
        ) { e -> mapStartWashError(e as WashStartError) } as WashStartedTransaction? ?: return
        if (started is WashStartedTransaction.completedWithPaymentTransaction) {
            washTrackingProvider.trackWashEnded()
        }
        activityLedgerComponentInterface.update(activityItem(ActivityLedgerItemStatus.completedSuccessfully(transaction)))
        response.returnValue(started)
    }

    companion object {
        @JvmStatic
        fun mapProductSelectionError(e: WashProductSelectionProviderError): WashTransactionError =
            WashTransactionError.cancelled().from(e)

        @JvmStatic
        fun mapWashConfigurationError(e: WashConfigurationError): WashTransactionError =
            WashTransactionError.products().from(e)

        @JvmStatic
        fun mapStartWashError(e: WashStartError): WashTransactionError = when (e) {
            is WashStartError.paymentAuthorization -> WashTransactionError.paymentAuthorization(e.paymentAuthorizationError)
            is WashStartError.cancelled -> WashTransactionError.cancelled()
            is WashStartError.unknownError -> WashTransactionError.unknown()
        }.from(e)

        @JvmStatic
        fun registerActivityItemPolicyCheck(component: JalveRexTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()

        @JvmStatic
        fun reactivateActivityItemPolicyCheck(component: JalveRexTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()
    }
}
