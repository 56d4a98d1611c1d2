/*
 * Runs a wash purchase as a chain of suspend functions started from init. The chain goes:
 * checkPolicy, beginWashFlow (configuration, payment component and token, program list, add-on,
 * start confirmation), authorizePayment, activity item registration, then startWash through the
 * shared startAndFollowWash. Values found on the way are handed to the next step as parameters,
 * and a failed step answers response and returns. The only mutable field is
 * hasPerformedReauthorization, set by the companion's handleTransactionError. That function is the
 * point where a failed start re-enters the chain, through reauthorizePayment or beginWashFlow. The
 * companion also holds the error mappers the shared steps call back into.
 */
package torsaria.flowcomponents.station.wash.transaction.legacy

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import definitions.TransactionError
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.UIComponents.WashConfirmStartProviderInterface
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.StationProduct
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
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderInterface
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.wash.ZenroLioProductProviderProtocol
import torsaria.flowcomponents.station.wash.transaction.WashProductRequestData
import torsaria.flowcomponents.station.wash.transaction.WashStartError
import torsaria.flowcomponents.station.wash.transaction.WashStartedCreatorInterface
import torsaria.flowcomponents.station.wash.transaction.WashTransactionComponentInterface
import torsaria.flowcomponents.station.wash.transaction.WashTransactionError
import torsaria.flowcomponents.station.wash.transaction.checkWashActivityPolicy
import torsaria.flowcomponents.station.wash.transaction.checkWashPolicy
import torsaria.flowcomponents.station.wash.transaction.from
import torsaria.flowcomponents.station.wash.transaction.markWashStartFailed
import torsaria.flowcomponents.station.wash.transaction.paymentAuthorizationOrReturnError
import torsaria.flowcomponents.station.wash.transaction.registerWashActivityItem
import torsaria.flowcomponents.station.wash.transaction.selectWashAddOn
import torsaria.flowcomponents.station.wash.transaction.startAndFollowWash
import torsaria.flowcomponents.station.wash.transaction.trackWashPaymentAuthorization
import torsaria.flowcomponents.station.wash.transaction.valueOrReturnCancelled
import torsaria.flowcomponents.station.wash.transaction.washActivityItem
import torsaria.flowcomponents.station.wash.transaction.washProductSelectionError
import torsaria.flowcomponents.station.wash.transaction.washProductsError
import torsaria.flowcomponents.station.wash.transaction.washStartError
import torsaria.flowcomponents.station.wash.transaction.washStartFailedError
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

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

    /**
     * On failure the shared steps answer this with a WashTransactionError; on success
     * startAndFollowWash answers it with the WashStartedTransaction.
     */
    override val response = Promise<Any?, Throwable, Any?>()

    // Only one reauthorization is tried per transaction.
    private var hasPerformedReauthorization = false

    /**
     * The flow starts as soon as the component is built; callers only wait on response.
     */
    init {
        async { checkPolicy() }
    }

    /**
     * The cast runs on each access. errorHandler must be an ErrorHandlerComponent, or the first
     * use throws.
     */
    private val handler: ErrorHandlerComponent
        get() = errorHandler as ErrorHandlerComponent

    /**
     * Does nothing when no transaction ledger was given. It is passed to the shared steps as their
     * WashLedger.
     */
    private fun ledger(event: String, state: TransactionLedgerComponentState?) {
        transactionLedger?.add(TransactionLedgerComponent.Event(this, event, state))
    }

    private suspend fun checkPolicy() {
        if (!checkWashPolicy(policy, productChecked, response, ::ledger)) return
        // The first pass carries no previous error.
        beginWashFlow(null)
    }

    /**
     * Fetches the programs for the chosen payment method; [transactionError], when set, is the
     * error of the previous attempt, shown with the programs.
     */
    internal suspend fun beginWashFlow(transactionError: TransactionError?) {
        // A configuration error is logged and mapped through onWashConfigurationError, and a null
        // configuration stops the flow.
        val configuration = handler.handleErrorResult(
            washConfigurationProvider.washConfiguration().waitForResult(), response, null
        ) { e -> onWashConfigurationError(this, e as WashConfigurationError) } as WashConfiguration? ?: return

        // The payment method is resolved before the programs are fetched because its token goes
        // into the program request when a vehicle is set. Both lookups report a failure as
        // cancelled.
        val paymentAuthorizationComponent = valueOrReturnCancelled(
            paymentAuthorizationProvider.paymentAuthorization(productChecked.type).waitForResult(), response
        ) ?: return
        val paymentToken = valueOrReturnCancelled(paymentAuthorizationComponent.paymentToken().waitForResult(), response) ?: return

        // transactionError is null on the first pass. After a carwash error it is the failed
        // attempt's error.
        val requestData = WashProductRequestData(productChecked.stationID, productChecked.id, productChecked.displayID, transactionError)
        // With a vehicle, programs are fetched for the payment token, the vehicle and the request
        // data; without one, for the product and the request data.
        val selectionPromise = if (vehicle != null) washProductProvider.washProductLegacy(paymentToken, vehicle, requestData)
            else washProductProvider.washProduct(productChecked, requestData)
        val selection = handler.handleErrorResult(selectionPromise.waitForResult(), response, null) { e ->
            washProductSelectionError(e)
        } as WashProductSelection? ?: return
        if (!selectWashAddOn(zenroLioProductProvider, selection.washProduct, response)) return
        // Any error from the confirm-start screen ends the purchase as cancelled, with a ledger
        // event. No payment has been authorized at this point.
        val confirmError = washConfirmStartProvider.startConfirmation(productChecked.id).waitForResult().errorOrNull
        if (confirmError != null) {
            ledger("Start cancelled", TransactionLedgerComponentState.cancelled())
            response.returnError(WashTransactionError.cancelled().from(confirmError))
            return
        }
        // A null error marks the first authorization, so it is tracked and no earlier error is
        // passed on.
        authorizePayment(selection, configuration, paymentAuthorizationComponent, null)
    }

    internal suspend fun reauthorizePayment(
        error: TransactionError.PaymentAuthorizationError,
        washProductSelection: WashProductSelection,
        washConfiguration: WashConfiguration?,
        paymentAuthorizationComponent: PaymentAuthorizationComponentInterface?
    ) {
        // The payment component of the failed attempt is needed. Without it the purchase ends with
        // an unknown error carrying the authorization error's flags, and a missing configuration
        // is replaced by a default WashConfiguration().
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
        // Reauthorization hands the earlier error to the payment component and is not tracked. The
        // first authorization is tracked before it is sent.
        val result = if (authorizeError != null) {
            ledger("Reauthorize Payment", TransactionLedgerComponentState.reauthorizePayment())
            paymentAuthorizationComponent.reauthorizePayment(productChecked, errorHandler = errorHandler, authorizeError = authorizeError).waitForResult()
        } else {
            ledger("Authorize Payment", TransactionLedgerComponentState.authorizePayment())
            trackWashPaymentAuthorization(paymentAuthorizationTracking, paymentAuthorizationComponent, selection)
            paymentAuthorizationComponent.authorizePayment(productChecked, errorHandler = errorHandler).waitForResult()
        }
        val authorization = paymentAuthorizationOrReturnError(result, response) ?: return
        // The event name tells which of the two paths authorized the payment.
        ledger(if (authorizeError == null) "Payment Authorized" else "Payment Reauthorized", null)

        // logUpdating is false, so taking up a failed item writes no extra ledger event. After a
        // reauthorization, handleTransactionError has just marked the item failed, which is the
        // case registerWashActivityItem takes up through onReactivate.
        val registered = registerWashActivityItem(
            activityLedger, ::activityItem, { onRegisterActivityItem(this) }, { onReactivateActivityItem(this) },
            response, ::ledger, logUpdating = false
        )
        if (!registered) return
        startWash(selection, configuration, paymentAuthorizationComponent, authorization)
    }

    /**
     * Only the status changes between calls; ID, product, station and name stay fixed for this
     * transaction.
     */
    private fun activityItem(status: ActivityLedgerItemStatus) = washActivityItem(transactionID, productChecked, status)

    /**
     * Runs inside the ledger callbacks and blocks until the policy answers.
     */
    private fun checkActivityPolicy(): ActivityLedgerError? = checkWashActivityPolicy(policy, productChecked)

    private suspend fun startWash(
        selection: WashProductSelection,
        configuration: WashConfiguration,
        paymentAuthorizationComponent: PaymentAuthorizationComponentInterface,
        authorization: PaymentAuthorization
    ) {
        // The take-over lambda gets the selection, configuration and payment component so that a
        // reauthorization can repeat the same purchase. Each lambda casts its exception to the
        // type its path expects, and a different type throws ClassCastException.
        startAndFollowWash(
            transactionID, productChecked, washRequestComponent, errorHandler, washTrackingProvider, washStartedCreator,
            activityLedger, ::activityItem, response, ::ledger, selection, configuration, authorization,
            handledStartErrors = { e -> handleTransactionError(this, selection, configuration, paymentAuthorizationComponent, e as TransactionError) },
            mapStartError = { e -> onTransactionError(this, e as TransactionError) },
            // The user is told to drive into the wash hall.
            afterStart = { washConfirmStartProvider.washReadyToStart().waitForResult() },
            mapWashError = { e -> onWashStartError(this, e as WashStartError) }
        )
    }

    /**
     * Static entry points that the lambdas call with the component as first argument. A companion
     * can reach the class's private members, such as ledger and activityItem.
     */
    companion object {
        @JvmStatic
        fun mapWashProductsError(e: WashConfigurationError): WashTransactionError =
            washProductsError(e)

        @JvmStatic
        fun onWashConfigurationError(component: LegacyWashTransactionComponent, e: WashConfigurationError): WashTransactionError {
            // The error is logged before it is mapped to a products error.
            component.ledger("Wash Configuration Error", TransactionLedgerComponentState.error())
            return mapWashProductsError(e)
        }

        /**
         * Marks the activity item failed, logs a start error, and wraps the TransactionError in a
         * wash error.
         */
        @JvmStatic
        fun onTransactionError(component: LegacyWashTransactionComponent, e: TransactionError): WashTransactionError =
            washStartFailedError(e, component.activityLedger, component::activityItem, component::ledger)

        @JvmStatic
        fun onWashStartError(component: LegacyWashTransactionComponent, e: WashStartError): WashTransactionError {
            // A failure of the started wash is logged, then mapped by washStartError with the
            // cause's flags.
            component.ledger("Wash Error", TransactionLedgerComponentState.error())
            return washStartError(e)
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
            // Example: the first start fails with a paymentAuthorization error. The flag is set,
            // the item is marked failed, reauthorization runs in a new coroutine, and true returns
            // at once. If the retried start fails the same way, the flag is already set, so this
            // branch is skipped.
            val error = transactionError.error
            if (error is TransactionError.Error.paymentAuthorization && !component.hasPerformedReauthorization) {
                // Set before the coroutine is launched, so a further error is refused even while
                // reauthorization is still running.
                component.hasPerformedReauthorization = true
                markWashStartFailed(component.activityLedger, component::activityItem, component::ledger)
                // The work runs in its own coroutine because this function is not suspending and
                // must return its Boolean at once.
                component.async {
                    component.reauthorizeWashPayment(transactionError, washProductSelection, washConfiguration, paymentAuthorizationComponent)
                }
                return true
            }
            // Only a carwash error not yet handled is taken over; a handled one falls through to
            // return false.
            if (error is TransactionError.Error.carwash && !transactionError.isHandled) {
                // Unlike the payment branch, this marks the item failed without a ledger event.
                component.activityLedger.update(component.activityItem(ActivityLedgerItemStatus.failed))
                component.async {
                    // Only a valid value restarts the flow carrying this error. An error or
                    // invalid value ends the purchase with the mapped error marked handled.
                    if (component.recoverWashError(transactionError).valueOrNull?.isValid() == true) {
                        component.beginWashFlowAfterError(transactionError)
                    } else {
                        // onTransactionError marks the item failed again and logs a start error
                        // before the error goes to response.
                        component.response.returnError(onTransactionError(component, transactionError).also { it.isHandled = true })
                    }
                }
                return true
            }
            return false
        }

        /**
         * Register and reactivate run the same policy check, so a policy that declines at this
         * point stops either one.
         */
        @JvmStatic
        fun onRegisterActivityItem(component: LegacyWashTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()

        @JvmStatic
        fun onReactivateActivityItem(component: LegacyWashTransactionComponent): ActivityLedgerError? =
            component.checkActivityPolicy()
    }
}
