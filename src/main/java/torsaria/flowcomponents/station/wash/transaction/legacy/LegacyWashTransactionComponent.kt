package torsaria.flowcomponents.station.wash.transaction.legacy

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
import torsaria.UIComponents.WashConfirmStartProviderInterface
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
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.WashConfigurationError
import torsaria.flowcomponents.WashConfigurationProviderInterface
import torsaria.flowcomponents.station.pump.PaymentMethodType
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
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

// Copies the handled flag and message of the cause onto the error that goes to response.
private fun <T : HandleableException> T.from(cause: Throwable?): T = also {
    (cause as? HandleableException)?.let { c ->
        it.isHandled = c.isHandled
        it.errorMessage = c.errorMessage
    }
}

/**
 * The older wash purchase: the payment method is chosen first and the wash programs are fetched
 * for its token (and the vehicle, when one is selected); the user confirms the start on the
 * confirm-start screen. A failed start is retried once by reauthorizing the payment, and a wash
 * error the user has dealt with starts the flow again with that error shown on the program list.
 */
class LegacyWashTransactionComponent(
    private val transactionID: String,
    private val productChecked: StationProduct,
    private val washConfigurationProvider: WashConfigurationProviderInterface,
    private val washProductProvider: WashProductSelectionProviderInterface,
    private val zenroLioProductProvider: ZenroLioProductProviderProtocol,
    private val washConfirmStartProvider: WashConfirmStartProviderInterface,
    private val paymentAuthorizationProvider: PaymentAuthorizationProviderInterface,
    private val policy: PolicyAuthorizationComponentInterface<StationProduct>,
    private val washRequestComponent: WashRequestComponentInterface,
    internal val errorHandler: Marker,
    private val transactionLedger: TransactionLedgerComponent?,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val washStartedCreator: WashStartedCreatorInterface,
    private val washTrackingProvider: WashTrackingProviderInterface,
    private val paymentAuthorizationTracking: PaymentAuthorizationTrackingProviderInterface,
    private val vehicle: Vehicle?
) : Component(), WashTransactionComponentInterface {

    override val response = Promise<Any?, Throwable, Any?>()

    // Only one reauthorization is tried per transaction.
    private var hasPerformedReauthorization = false

    init {
        async { checkPolicy() }
    }

    private val handler: ErrorHandlerComponent
        get() = errorHandler as ErrorHandlerComponent

    private fun ledger(event: String, state: TransactionLedgerComponentState?) {
        transactionLedger?.add(TransactionLedgerComponent.Event(this, event, state))
    }

    private suspend fun checkPolicy() {
        ledger("Check Policy", TransactionLedgerComponentState.policy())
        val error = policy.checkPolicy(productChecked).waitForResult().errorOrNull
        if (error != null) {
            ledger("Policy declined", TransactionLedgerComponentState.error())
            response.returnError(WashTransactionError.checkPolicy().from(error))
            return
        }
        ledger("Policy Authorized", TransactionLedgerComponentState.policy())
        beginWashFlow(null)
    }

    /**
     * Fetches the programs for the chosen payment method; [transactionError], when set, is the
     * error of the previous attempt, shown with the programs.
     */
    internal suspend fun beginWashFlow(transactionError: TransactionError?) {
        val configuration = handler.handleErrorResult(
            washConfigurationProvider.washConfiguration().waitForResult(), response, null
        ) { e -> onWashConfigurationError(this, e as WashConfigurationError) } as WashConfiguration? ?: return

        val providerResult = paymentAuthorizationProvider.paymentAuthorization(productChecked.type).waitForResult()
        val paymentAuthorizationComponent = providerResult.valueOrNull ?: run {
            response.returnError(WashTransactionError.cancelled().from(providerResult.errorOrNull))
            return
        }
        val tokenResult = paymentAuthorizationComponent.paymentToken().waitForResult()
        val paymentToken = tokenResult.valueOrNull ?: run {
            response.returnError(WashTransactionError.cancelled().from(tokenResult.errorOrNull))
            return
        }

        val requestData = WashProductRequestData(productChecked.stationID, productChecked.id, productChecked.displayID, transactionError)
        val selectionPromise = if (vehicle != null) washProductProvider.washProductLegacy(paymentToken, vehicle, requestData)
            else washProductProvider.washProduct(productChecked, requestData)
        val selection = handler.handleErrorResult(selectionPromise.waitForResult(), response, null) { e ->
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
        val confirmError = washConfirmStartProvider.startConfirmation(productChecked.id).waitForResult().errorOrNull
        if (confirmError != null) {
            ledger("Start cancelled", TransactionLedgerComponentState.cancelled())
            response.returnError(WashTransactionError.cancelled().from(confirmError))
            return
        }
        authorizePayment(selection, configuration, paymentAuthorizationComponent, null)
    }

    internal suspend fun reauthorizePayment(
        error: TransactionError.PaymentAuthorizationError,
        washProductSelection: WashProductSelection,
        washConfiguration: WashConfiguration?,
        paymentAuthorizationComponent: PaymentAuthorizationComponentInterface?
    ) {
        if (paymentAuthorizationComponent == null) {
            response.returnError(WashTransactionError.unknown().from(error))
            return
        }
        authorizePayment(washProductSelection, washConfiguration ?: WashConfiguration(), paymentAuthorizationComponent, error)
    }

    // A null authorizeError is the first authorization; otherwise the payment is reauthorized
    // after that error and the failed activity item is taken up again.
    private suspend fun authorizePayment(
        selection: WashProductSelection,
        configuration: WashConfiguration,
        paymentAuthorizationComponent: PaymentAuthorizationComponentInterface,
        authorizeError: TransactionError.PaymentAuthorizationError?
    ) {
        val result = if (authorizeError != null) {
            ledger("Reauthorize Payment", TransactionLedgerComponentState.reauthorizePayment())
            paymentAuthorizationComponent.reauthorizePayment(productChecked, errorHandler = errorHandler, authorizeError = authorizeError).waitForResult()
        } else {
            ledger("Authorize Payment", TransactionLedgerComponentState.authorizePayment())
            @Suppress("UNCHECKED_CAST")
            paymentAuthorizationTracking.trackWashPaymentAuthorization(
                paymentAuthorizationComponent.paymentMethodType().waitForResult() as Result<PaymentMethodType, PaymentAuthorizationError>,
                selection
            )
            paymentAuthorizationComponent.authorizePayment(productChecked, errorHandler = errorHandler).waitForResult()
        }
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
        ledger(if (authorizeError == null) "Payment Authorized" else "Payment Reauthorized", null)

        ledger("Registering Activity Item", TransactionLedgerComponentState.registerActivityItem())
        val addError = activityLedger.add(activityItem(ActivityLedgerItemStatus.initial)) {
            onRegisterActivityItem(this)
        }.waitForResult().errorOrNull
        // A failed item left by an earlier attempt with this ID is taken up again.
        val itemError = if ((addError as? ActivityLedgerError.itemWithIDExists)?.status is ActivityLedgerItemStatus.failed) {
            activityLedger.update(activityItem(ActivityLedgerItemStatus.initial)) {
                onReactivateActivityItem(this)
            }.waitForResult().errorOrNull
        } else addError
        if (itemError != null) {
            ledger("Registering Activity Item", TransactionLedgerComponentState.error())
            response.returnError(WashTransactionError.registerActivityItem(itemError).from(itemError))
            return
        }
        startWash(selection, configuration, paymentAuthorizationComponent, authorization)
    }

    private fun activityItem(status: ActivityLedgerItemStatus) = WashTransactionActivityLedgerItem(
        activityLedgerItemID = transactionID,
        activityLedgerProductID = productChecked.id,
        activityLedgerStationID = productChecked.stationID,
        activityLedgerItemName = AppContext.context().getString(R.string.car_wash_new_line, productChecked.displayID.toString()),
        activityLedgerItemStatus = status
    )

    // Policy is checked again when the item is written; a declined policy keeps its handled flag.
    private fun checkActivityPolicy(): ActivityLedgerError? =
        policy.checkPolicy(productChecked).blockForResult().errorOrNull?.let { ActivityLedgerError.condition().from(it) }

    private suspend fun startWash(
        selection: WashProductSelection,
        configuration: WashConfiguration,
        paymentAuthorizationComponent: PaymentAuthorizationComponentInterface,
        authorization: PaymentAuthorization
    ) {
        ledger("Starting Wash", TransactionLedgerComponentState.startingWash())
        val start = WashStartComponent(
            transactionID = transactionID,
            stationProduct = productChecked,
            requestComponent = washRequestComponent,
            errorHandler = errorHandler,
            washTrackingProvider = washTrackingProvider,
            pspWashRequestComponent = PSPWashEntryPoint.entry.pspStartWashRequestComp()
        ).startWash(selection.washProduct, authorization, configuration).waitForResult()
        val transaction = handler.handleErrorResult(
            start, response,
            { e -> handleTransactionError(this, selection, configuration, paymentAuthorizationComponent, e as TransactionError) },
            { e -> onTransactionError(this, e as TransactionError) }
        ) as StationTransaction? ?: return

        activityLedger.update(activityItem(ActivityLedgerItemStatus.started(transaction)))
        // The user is told to drive into the wash hall.
        washConfirmStartProvider.washReadyToStart().waitForResult()
        ledger("Wash Started", TransactionLedgerComponentState.washStarted())
        washTrackingProvider.trackWashStarted(transactionID, selection, transaction.paymentMethodType)

        val started = handler.handleErrorResult(
            washStartedCreator.washStartedComponent(transaction, selection.washProduct.name).transaction.waitForResult(),
            response, null
        ) { e -> onWashStartError(this, e as WashStartError) } as WashStartedTransaction? ?: return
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
        fun mapWashProductsError(e: WashConfigurationError): WashTransactionError =
            WashTransactionError.products().from(e)

        @JvmStatic
        fun onWashConfigurationError(component: LegacyWashTransactionComponent, e: WashConfigurationError): WashTransactionError {
            component.ledger("Wash Configuration Error", TransactionLedgerComponentState.error())
            return mapWashProductsError(e)
        }

        @JvmStatic
        fun onTransactionError(component: LegacyWashTransactionComponent, e: TransactionError): WashTransactionError {
            component.ledger("Start Wash Error", TransactionLedgerComponentState.error())
            component.activityLedger.update(component.activityItem(ActivityLedgerItemStatus.failed))
            return WashTransactionError.wash(e)
        }

        @JvmStatic
        fun onWashStartError(component: LegacyWashTransactionComponent, e: WashStartError): WashTransactionError {
            component.ledger("Wash Error", TransactionLedgerComponentState.error())
            return when (e) {
                is WashStartError.paymentAuthorization -> WashTransactionError.paymentAuthorization(e.paymentAuthorizationError)
                is WashStartError.cancelled -> WashTransactionError.cancelled()
                is WashStartError.unknownError -> WashTransactionError.unknown()
            }.from(e)
        }

        /**
         * Takes over a failed start when it can go on: a payment authorization error is retried
         * once by reauthorizing, and a wash error is shown to the user and, once dealt with, the
         * flow begins again. Returns false for every other error, which then fails the purchase.
         */
        @JvmStatic
        fun handleTransactionError(
            component: LegacyWashTransactionComponent,
            washProductSelection: WashProductSelection,
            washConfiguration: WashConfiguration,
            paymentAuthorizationComponent: PaymentAuthorizationComponentInterface,
            transactionError: TransactionError
        ): Boolean {
            val error = transactionError.error
            if (error is TransactionError.Error.paymentAuthorization && !component.hasPerformedReauthorization) {
                component.hasPerformedReauthorization = true
                component.ledger("Start Wash Error", TransactionLedgerComponentState.error())
                component.activityLedger.update(component.activityItem(ActivityLedgerItemStatus.failed))
                component.async {
                    component.reauthorizeWashPayment(transactionError, washProductSelection, washConfiguration, paymentAuthorizationComponent)
                }
                return true
            }
            if (error is TransactionError.Error.carwash && !transactionError.isHandled) {
                component.activityLedger.update(component.activityItem(ActivityLedgerItemStatus.failed))
                component.async {
                    if (component.recoverWashError(transactionError).valueOrNull?.isValid() == true) {
                        component.beginWashFlowAfterError(transactionError)
                    } else {
                        component.response.returnError(onTransactionError(component, transactionError).also { it.isHandled = true })
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun onRegisterActivityItem(component: LegacyWashTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()

        @JvmStatic
        fun onReactivateActivityItem(component: LegacyWashTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()
    }
}
