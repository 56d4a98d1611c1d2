/*
 * Shared steps of a wash purchase. The suspending steps await a provider or component, then either
 * return what the flow goes on with or answer response with a WashTransactionError. The plain
 * steps map provider errors onto WashTransactionError or build the activity ledger item. The
 * components below call them roughly in this order: policy, configuration and program selection,
 * add-on and safety screens, payment authorization, activity item registration, and finally
 * startAndFollowWash. Errors carry the handled flag and message of their cause through from, and
 * ledger events are written only when a WashLedger is given.
 */
package torsaria.flowcomponents.station.wash.transaction

import app.bindings.AppContext
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import definitions.TransactionError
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
import torsaria.flowcomponents.ActivityLedgerItemInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.TransactionLedgerComponentState
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.WashConfigurationError
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.flowcomponents.station.wash.WashProduct
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderError
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashStartComponent
import torsaria.flowcomponents.station.wash.ZenroLioProductProviderProtocol
import torsaria.flowcomponents.station.wash.psp.di.PSPWashEntryPoint
import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

// The steps the wash transaction components (legacy, simple, subscription) share. Each takes what
// differs between them as parameters; a null ledger means the component keeps no transaction ledger.
// A step that returns false or null has already answered response with the error.

/** Writes one event to the component's transaction ledger. */
internal typealias WashLedger = (String, TransactionLedgerComponentState?) -> Unit

// Copies the handled flag and message of the cause onto the error that goes to response.
internal fun <T : HandleableException> T.from(cause: Throwable?): T = also {
    (cause as? HandleableException)?.let { c ->
        it.isHandled = c.isHandled
        // Both fields are overwritten, so a handled cause makes the new error handled too. A cause
        // that is not a HandleableException, or is null, leaves the new error as built, and the
        // receiver is returned so the call chains after a factory.
        it.errorMessage = c.errorMessage
    }
}

/**
 * Only the error side of the policy result matters; any value is ignored. On a decline the step
 * logs, answers response with a checkPolicy error carrying the cause's flags, and returns false.
 */
internal suspend fun checkWashPolicy(
    policy: PolicyAuthorizationComponentInterface<StationProduct>,
    product: StationProduct,
    response: Promise<Any?, Throwable, Any?>,
    ledger: WashLedger?
): Boolean {
    ledger?.invoke("Check Policy", TransactionLedgerComponentState.policy())
    // waitForResult suspends this coroutine until the policy promise settles.
    val error = policy.checkPolicy(product).waitForResult().errorOrNull
    if (error != null) {
        ledger?.invoke("Policy declined", TransactionLedgerComponentState.error())
        response.returnError(WashTransactionError.checkPolicy().from(error))
        return false
    }
    ledger?.invoke("Policy Authorized", TransactionLedgerComponentState.policy())
    return true
}

/**
 * Every WashConfigurationError becomes a products error with the cause's handled flag and message.
 */
internal fun washProductsError(e: WashConfigurationError): WashTransactionError =
    WashTransactionError.products().from(e)

/**
 * A WashProductSelectionProviderError is reported as cancelled; any other exception from the
 * selection is reported as a products error.
 */
internal fun washProductSelectionError(e: Exception): WashTransactionError =
    if (e is WashProductSelectionProviderError) WashTransactionError.cancelled().from(e)
    else WashTransactionError.products().from(e)

/**
 * Returns the result's value. When there is none, it answers response with cancelled and returns
 * null so the caller can stop with ?: return. A success that carries a null value also counts as
 * no value and is answered as cancelled, with no cause to copy flags from.
 */
internal fun <T> valueOrReturnCancelled(result: Result<T, Throwable>, response: Promise<Any?, Throwable, Any?>): T? =
    result.valueOrNull ?: run {
        response.returnError(WashTransactionError.cancelled().from(result.errorOrNull))
        null
    }

// The add-on screen marks the add-on selected on washProduct itself.
internal suspend fun selectWashAddOn(
    zenroLioProductProvider: ZenroLioProductProviderProtocol,
    washProduct: WashProduct,
    response: Promise<Any?, Throwable, Any?>
): Boolean {
    // Without an add-on product there is nothing to choose, and the step passes.
    washProduct.addOnProduct?.let { addOn ->
        val error = zenroLioProductProvider.selectedZenroLioProduct(addOn, washProduct).waitForResult().errorOrNull
        // Any error from the add-on selection is reported as cancelled, keeping the cause's flags.
        if (error != null) {
            response.returnError(WashTransactionError.cancelled().from(error))
            return false
        }
    }
    return true
}

internal suspend fun acceptWashSafety(
    washSecurityInformationProvider: WashSecurityInformationProviderInterface,
    washSafetyShownAndAccepted: Boolean,
    product: StationProduct,
    response: Promise<Any?, Throwable, Any?>
): Boolean {
    // When washSafetyShownAndAccepted is true the provider is not asked at all. Otherwise the user
    // must accept for this product's id before the purchase goes on.
    if (!washSafetyShownAndAccepted) {
        val error = washSecurityInformationProvider.userAccepts(product.id).waitForResult().errorOrNull
        if (error != null) {
            response.returnError(WashTransactionError.cancelled().from(error))
            return false
        }
    }
    return true
}

/**
 * Suspends until the payment method type is known and hands it to tracking with the selection.
 * Callers await this before requesting authorization.
 */
internal suspend fun trackWashPaymentAuthorization(
    paymentAuthorizationTracking: PaymentAuthorizationTrackingProviderInterface,
    paymentAuthorizationComponent: PaymentAuthorizationComponentInterface,
    selection: WashProductSelection
) {
    // The cast is unchecked: generic arguments are erased, so only the Result itself is checked at
    // runtime.
    @Suppress("UNCHECKED_CAST")
    paymentAuthorizationTracking.trackWashPaymentAuthorization(
        paymentAuthorizationComponent.paymentMethodType().waitForResult() as Result<PaymentMethodType, PaymentAuthorizationError>,
        selection
    )
}

/**
 * A declined authorization keeps its error inside a paymentAuthorization error. Any other error is
 * reported as cancelled; one that is not a Throwable reaches from as null, so no flags are copied.
 */
internal fun paymentAuthorizationOrReturnError(result: Result<*, *>, response: Promise<Any?, Throwable, Any?>): PaymentAuthorization? {
    val error = result.errorOrNull
    if (error != null) {
        response.returnError(
            if (error is PaymentAuthorizationError.declined) WashTransactionError.paymentAuthorization(error).from(error)
            else WashTransactionError.cancelled().from(error as? Throwable)
        )
        return null
    }
    // With no error the value must be a PaymentAuthorization. A missing or differently typed value
    // throws instead of answering response.
    return result.valueOrNull as? PaymentAuthorization
        ?: throw RuntimeException("Value must be set if error is nil")
}

/**
 * Every call with one transactionID describes the same item and differs only in status. The item
 * name is a string resource filled with the product's display ID.
 */
internal fun washActivityItem(transactionID: String, product: StationProduct, status: ActivityLedgerItemStatus) =
    WashTransactionActivityLedgerItem(
        activityLedgerItemID = transactionID,
        activityLedgerProductID = product.id,
        activityLedgerStationID = product.stationID,
        activityLedgerItemName = AppContext.context().getString(R.string.car_wash_new_line, product.displayID.toString()),
        activityLedgerItemStatus = status
    )

// Policy is checked again when the item is written; a declined policy keeps its handled flag.
internal fun checkWashActivityPolicy(
    policy: PolicyAuthorizationComponentInterface<StationProduct>,
    product: StationProduct
): ActivityLedgerError? =
    policy.checkPolicy(product).blockForResult().errorOrNull?.let { ActivityLedgerError.condition().from(it) }

/**
 * Adds the initial activity item; a failed item left by an earlier attempt with this ID is taken
 * up again (logged as "Updating Activity Item" when [logUpdating] is set).
 */
internal suspend fun registerWashActivityItem(
    activityLedger: ActivityLedgerComponentInterface,
    activityItem: (ActivityLedgerItemStatus) -> WashTransactionActivityLedgerItem,
    onRegister: (ActivityLedgerItemInterface) -> ActivityLedgerError?,
    onReactivate: (ActivityLedgerItemInterface) -> ActivityLedgerError?,
    response: Promise<Any?, Throwable, Any?>,
    ledger: WashLedger?,
    logUpdating: Boolean
): Boolean {
    ledger?.invoke("Registering Activity Item", TransactionLedgerComponentState.registerActivityItem())
    val addError = activityLedger.add(activityItem(ActivityLedgerItemStatus.initial), onRegister).waitForResult().errorOrNull
    // Example: an earlier attempt left the item failed, so add answers itemWithIDExists with
    // status failed, and the item is updated back to initial through onReactivate instead.
    // itemWithIDExists with any other status, or any other add error, goes on unchanged.
    val error = if ((addError as? ActivityLedgerError.itemWithIDExists)?.status is ActivityLedgerItemStatus.failed) {
        if (logUpdating) ledger?.invoke("Updating Activity Item", TransactionLedgerComponentState.registerActivityItem())
        // From here only the update's error counts; the original add error is dropped.
        activityLedger.update(activityItem(ActivityLedgerItemStatus.initial), onReactivate).waitForResult().errorOrNull
    } else addError
    if (error != null) {
        // The failure is logged under the same event name as the start of registration, but with
        // the error state.
        ledger?.invoke("Registering Activity Item", TransactionLedgerComponentState.error())
        response.returnError(WashTransactionError.registerActivityItem(error).from(error))
        return false
    }
    return true
}

/** The start failed: logged, and the activity item marked failed. */
internal fun markWashStartFailed(
    activityLedger: ActivityLedgerComponentInterface,
    activityItem: (ActivityLedgerItemStatus) -> WashTransactionActivityLedgerItem,
    ledger: WashLedger?
) {
    // The update's result is not awaited here.
    ledger?.invoke("Start Wash Error", TransactionLedgerComponentState.error())
    activityLedger.update(activityItem(ActivityLedgerItemStatus.failed))
}

internal fun washStartFailedError(
    e: TransactionError,
    activityLedger: ActivityLedgerComponentInterface,
    activityItem: (ActivityLedgerItemStatus) -> WashTransactionActivityLedgerItem,
    ledger: WashLedger?
): WashTransactionError {
    // Each call logs again and marks the item failed as part of building the error.
    markWashStartFailed(activityLedger, activityItem, ledger)
    return WashTransactionError.wash(e)
}

/**
 * The when has no else branch, so every WashStartError case needs its own mapping here. from(e)
 * then copies the start error's handled flag and message onto whichever error was built.
 */
internal fun washStartError(e: WashStartError): WashTransactionError = when (e) {
    is WashStartError.paymentAuthorization -> WashTransactionError.paymentAuthorization(e.paymentAuthorizationError)
    is WashStartError.cancelled -> WashTransactionError.cancelled()
    is WashStartError.unknownError -> WashTransactionError.unknown()
}.from(e)

/**
 * Starts the wash, tells the user ([afterStart]), follows the started wash until it ends and
 * answers response with its outcome. [handledStartErrors] and [mapStartError] handle a failed
 * start; [mapWashError] a failed wash.
 */
internal suspend fun startAndFollowWash(
    transactionID: String,
    product: StationProduct,
    washRequestComponent: WashRequestComponentInterface,
    errorHandler: Marker,
    washTrackingProvider: WashTrackingProviderInterface,
    washStartedCreator: WashStartedCreatorInterface,
    activityLedger: ActivityLedgerComponentInterface,
    activityItem: (ActivityLedgerItemStatus) -> WashTransactionActivityLedgerItem,
    response: Promise<Any?, Throwable, Any?>,
    ledger: WashLedger?,
    selection: WashProductSelection,
    configuration: WashConfiguration,
    authorization: PaymentAuthorization,
    handledStartErrors: ((Exception) -> Boolean)?,
    mapStartError: (Exception) -> Exception,
    afterStart: suspend () -> Unit,
    mapWashError: (Exception) -> Exception
) {
    ledger?.invoke("Starting Wash", TransactionLedgerComponentState.startingWash())
    // A new WashStartComponent is built for every start, including a start after reauthorization.
    // It gets the PSP start-wash request component from PSPWashEntryPoint, and startWash is
    // awaited to its result.
    val start = WashStartComponent(
        transactionID = transactionID,
        stationProduct = product,
        requestComponent = washRequestComponent,
        errorHandler = errorHandler,
        washTrackingProvider = washTrackingProvider,
        pspWashRequestComponent = PSPWashEntryPoint.entry.pspStartWashRequestComp()
    ).startWash(selection.washProduct, authorization, configuration).waitForResult()
    // errorHandler must be an ErrorHandlerComponent; otherwise this cast throws
    // ClassCastException.
    val handler = errorHandler as ErrorHandlerComponent
    // When handleErrorResult gives null, this function returns without answering response itself.
    val transaction = handler.handleErrorResult(start, response, handledStartErrors, mapStartError) as StationTransaction? ?: return

    // The item is marked started before afterStart runs, so the activity ledger already shows the
    // running wash while afterStart waits.
    activityLedger.update(activityItem(ActivityLedgerItemStatus.started(transaction)))
    afterStart()
    ledger?.invoke("Wash Started", TransactionLedgerComponentState.washStarted())
    washTrackingProvider.trackWashStarted(transactionID, selection, transaction.paymentMethodType)

    // The started wash is followed under the program's name. Null is passed where
    // handledStartErrors went for the start, so a wash error is offered no take-over.
    val started = handler.handleErrorResult(
        washStartedCreator.washStartedComponent(transaction, selection.washProduct.name).transaction.waitForResult(),
        response, null, mapWashError
    ) as WashStartedTransaction? ?: return
    // Only a wash that ends with a payment transaction is reported to tracking as ended. Both
    // outcomes mark the item completed successfully and return the WashStartedTransaction through
    // response.
    if (started is WashStartedTransaction.completedWithPaymentTransaction) {
        washTrackingProvider.trackWashEnded()
        ledger?.invoke("Completed", TransactionLedgerComponentState.completedWithTransaction())
    } else {
        ledger?.invoke("Completed", TransactionLedgerComponentState.completedWithoutTransaction())
    }
    activityLedger.update(activityItem(ActivityLedgerItemStatus.completedSuccessfully(transaction)))
    response.returnValue(started)
}
