/*
 * Runs one EV charging purchase as a chain of suspending steps and reports the outcome through the
 * response promise. Construction starts the chain: policy check, then payment authorization, then
 * an activity ledger item keyed by initialTransactionId, then the charging start. A successful
 * start replaces that ledger item with one keyed by the real transaction id and waits for the
 * progress flow before returning the started transaction. A payment authorization error at start
 * marks the item failed and loops back through reauthorization and reactivation of the item.
 * Failures are mapped to EVChargingTransactionError values for response.
 */
package torsaria.flowcomponents.ev.transaction

import dk.brarono.handleable.exception.HandleableException
import definitions.TransactionError

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result

import app.logging2.Logger2

import app.errors.ErrorHandlerComponent
import app.errors.Marker

import app.bindings.AppContext

import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.definitions.PaymentAuthorizationError
import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingStartedTransaction
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.definitions.ev.EVChargingTransactionActivityLedgerItem
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerError
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.ev.confirmation.EVConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.ev.progress.EVTeldeTraError
import torsaria.flowcomponents.ev.progress.creator.EVTeldeTraCreatorProtocol
import torsaria.flowcomponents.ev.start.EVChargingStartComponentProtocol
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationError

/**
 * initialTransactionId keys the ledger item until the start step yields a real transaction id.
 * Both companion condition functions read policy and product from an instance.
 */
class EVChargingTransactionComponent(
    private val initialTransactionId: String,
    private val product: EVChargingProduct,
    private val policy: PolicyAuthorizationComponentInterface<EVChargingProduct>,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val paymentAuthorization: PaymentAuthorizationComponentInterface,
    private val teldeTraCreator: EVTeldeTraCreatorProtocol,
    private val startComponent: EVChargingStartComponentProtocol,
    private val errorHandler: Marker,
    private val trackingProvider: EVChargingTrackingProtocol,
    private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface,
    private val mobilePayOrderComponent: MobilePayOrderComponentProtocol,
    private val evConfirmedFeedbackHandler: EVConfirmedFeedbackHandlerProtocol
) : Component(), EVChargingTransactionComponentProtocol {

    /**
     * Set once a start fails with unregisteredPaymentMethod. After that, any later payment
     * authorization error at start ends the flow as a charger error instead of retrying.
     */
    private var hasPerformedUnregisteredPaymentMethodRetry: Boolean = false

    /**
     * The single outcome of the whole chain: a value on success, a mapped error on failure, or
     * cancel when the start step is cancelled.
     */
    override val response: Promise<EVChargingStartedTransaction, Throwable, Any?> = Promise()

    /**
     * The flow begins as soon as the component is built, so no separate start call is needed and
     * no step can be skipped.
     */
    init {
        async { checkPolicy() }
    }

    /**
     * The visible text comes from the charging_station string resource with the connector's
     * effective station number. Only the id and status differ between the items built here.
     */
    private fun activityLedgerItem(id: String, status: ActivityLedgerItemStatus): EVChargingTransactionActivityLedgerItem {
        val text = AppContext.get().getString(dk.brarono.okbilistkit.R.string.charging_station, product.connector.effectiveStationNumber.toString())
        return EVChargingTransactionActivityLedgerItem(
            id,
            text,
            activityLedgerItemStatus = status
        )
    }

    private suspend fun authorizePayment() {
        performAuthorizePayment(null)
    }

    /**
     * The first step; nothing in the chain runs before the policy passes.
     */
    private suspend fun checkPolicy() {
        policy.checkPolicy(product)
            .waitForResult()
            .let {
                (errorHandler as ErrorHandlerComponent).forwardResult(it, response as Promise<Any?, Throwable, Any?>) { error ->
                    mapPolicyError(error)
                } ?: return

                // Only reached when forwardResult gives a non-null value, so a failed policy check
                // never starts payment.
                authorizePayment()
            }
    }

    /**
     * Decides how a failed start ends, based on the nested error case. Only the payment
     * authorization case continues the flow; evCharging and every other case set an error on
     * response.
     */
    private suspend fun handleStartError(handleableError: TransactionError) {
        when (val error = handleableError.error) {
            is TransactionError.Error.evCharging -> {
                val evChargingError = error.error
                // Price errors keep their inner error so the caller can tell them apart. Other
                // charging errors collapse to a plain charger error.
                if (evChargingError is TransactionError.EVChargingError.priceError) {
                    response.returnError(EVChargingTransactionError.PricingError(evChargingError))
                } else {
                    response.returnError(EVChargingTransactionError.charger())
                }
            }
            is TransactionError.Error.paymentAuthorization -> {
                // Example: the first start fails with unregisteredPaymentMethod, so the flag
                // becomes true and payment is reauthorized. If the second start fails with any
                // payment authorization error, it stops here with a charger error.
                if (hasPerformedUnregisteredPaymentMethodRetry) {
                    response.returnError(EVChargingTransactionError.charger())
                    return
                }
                if (error.error is TransactionError.PaymentAuthorizationError.unregisteredPaymentMethod) {
                    hasPerformedUnregisteredPaymentMethodRetry = true
                }
                // The initial item is marked failed before the retry; reactivateActivityItem later
                // sets it back to initial under the same id.
                activityLedgerItem(initialTransactionId, ActivityLedgerItemStatus.failed)
                    .also { activityLedger.update(it, null) }
                // The handled flag, message and code of the outer TransactionError are carried
                // onto the inner payment error, so reauthorizePayment gets them with it.
                val paramsError = error.error.copy()
                paramsError.isHandled = handleableError.isHandled
                paramsError.errorMessage = handleableError.errorMessage
                paramsError.code = handleableError.errorCode
                reauthorizePayment(paramsError)
            }
            else -> response.returnError(EVChargingTransactionError.charger())
        }
    }

    /**
     * Waits for the confirmation feedback before touching the ledger, so the started item appears
     * after the user has been shown the confirmation.
     */
    private suspend fun handleStartSuccess(transaction: EVChargingTransaction) {
        evConfirmedFeedbackHandler.showProductConfirmedFeedback(transaction.transactionId).waitForResult()
        val item = activityLedgerItem(transaction.transactionId, ActivityLedgerItemStatus.started(transaction))
        // Swaps the item stored under initialTransactionId for one under the real transaction id.
        // Later updates use the new id.
        activityLedger.replaceActivityItemWith(initialTransactionId, item)
        trackingProvider.trackChargeStarted(transaction.transactionId, transaction.paymentMethodType)
        Logger2.AutoStartLogger.info("[EVProgressFlow] createProgressCreator")
        teldeTraCreator.create(transaction)
            .transaction
            .waitForResult()
            .let {
                // A cancelled progress is reported as a cancelled transaction before the generic
                // handling below, which would otherwise map it to a charger error.
                it.errorOrNull?.let { progressError ->
                    Logger2.AutoStartLogger.info("[EVProgressFlow] progress error $progressError")
                    if (progressError is EVTeldeTraError.cancelled) {
                        response.returnError(EVChargingTransactionError.cancelled())
                        return
                    }
                }
                Logger2.AutoStartLogger.info("[EVProgressFlow] progress success")
                (errorHandler as ErrorHandlerComponent).handleErrorResult(it, response as Promise<Any?, Throwable, Any?>, null) { _ ->
                    EVChargingTransactionError.charger()
                } as EVChargingStartedTransaction? ?: return
            }
            .let { completedTransaction: EVChargingStartedTransaction ->
                trackingProvider.trackChargeCompleted()
                // The completed status is built from the original started transaction, not from
                // the completedTransaction returned by the progress flow.
                val completedItem =
                    activityLedgerItem(transaction.transactionId, ActivityLedgerItemStatus.completedSuccessfully(transaction))
                activityLedger.update(completedItem, null)
                response.returnValue(completedTransaction)
            }
    }

    /**
     * A null authorizeError means the first authorization. A non-null one means a retry after a
     * failed start, which calls reauthorizePayment with that error instead.
     */
    private suspend fun performAuthorizePayment(authorizeError: TransactionError.PaymentAuthorizationError?) {
        if (authorizeError != null) {
            paymentAuthorization.reauthorizePayment(
                product,
                errorHandler = errorHandler,
                authorizeError = authorizeError
            ).waitForResult()
        } else {
            // Payment tracking only happens on the first authorization and waits for the payment
            // method type first.
            paymentAuthorizationTrackingProvider.trackPumpPaymentAuthorization(paymentAuthorization.paymentMethodType().waitForResult())
            paymentAuthorization.authorizePayment(product, errorHandler = errorHandler).waitForResult()
        }
            .let {
                (errorHandler as ErrorHandlerComponent).forwardResult(it, response as Promise<Any?, Throwable, Any?>) { e ->
                    mapAuthorizeError(e as PaymentAuthorizationError)
                } ?: return
            }
            .let {
                // A first authorization registers a new ledger item. A retry reactivates the
                // existing one, because the item already exists under initialTransactionId.
                if (authorizeError == null) {
                    registerActivityItem(authorization = it as PaymentAuthorization)
                } else {
                    reactivateActivityItem(authorization = it as PaymentAuthorization)
                }
            }
    }

    private suspend fun reactivateActivityItem(authorization: PaymentAuthorization) {
        val initialItem = activityLedgerItem(initialTransactionId, ActivityLedgerItemStatus.initial)
        // When we enter reactivation we have a previous attempt
        // In this case, the first thing is to check the policy and only allow trying again if it passes
        val result = activityLedger.addOrUpdate(initialItem) { reactivateCheckError(this@EVChargingTransactionComponent) }.waitForResult()
        result
            .errorOrNull
            ?.run {
                // The ledger's failure is wrapped as a registerActivityItem error that keeps its
                // handled flag and message, and the flow stops without starting the charge.
                val error = this as ActivityLedgerError
                response.returnError(EVChargingTransactionError.registerActivityItem(error).apply {
                    isHandled = error.isHandled
                    errorMessage = error.errorMessage
                })
                return
            }

        // A result with neither error nor value is treated as impossible and throws rather than
        // starting the charge.
        result.valueOrNull ?: throw RuntimeException("Value must be set if error is nil")
        startCharging(authorization)
    }

    private suspend fun registerActivityItem(authorization: PaymentAuthorization) {
        val initialItem = activityLedgerItem(initialTransactionId, ActivityLedgerItemStatus.initial)
        // Adding the item is only allowed while the policy check passes
        val result = activityLedger.addOrUpdate(initialItem) { registerCheckError(this@EVChargingTransactionComponent) }.waitForResult()
        result
            .errorOrNull
            ?.run {
                // Same mapping as on reactivation: the ledger error keeps its handled flag and
                // message, and charging never starts.
                val error = this as ActivityLedgerError
                response.returnError(EVChargingTransactionError.registerActivityItem(error).apply {
                    isHandled = error.isHandled
                    errorMessage = error.errorMessage
                })
                return
            }

        // Reaching here means the ledger accepted the item, so the charge may start.
        result.valueOrNull ?: throw RuntimeException("Value must be set if error is nil")
        startCharging(authorization)
    }

    /**
     * Hands the authorization to the start component and routes the three result kinds. Only
     * Success leads on to the progress flow.
     */
    private suspend fun startCharging(authorization: PaymentAuthorization) {
        val startResult = startComponent.startCharging(authorization).waitForResult()
        // Logs the started value; on an error or cancel result this logs the text null.
        Logger2.AutoStartLogger.debug(startResult.valueOrNull.toString())
        when(startResult) {
            is Result.Success -> handleStartSuccess(startResult.value as EVChargingTransaction)
            is Result.Error -> handleStartError(startResult.error as TransactionError)
            is Result.Cancelled -> response.cancel()
        }
    }

    /**
     * Re-enters the payment step with the error. On success this leads to reactivateActivityItem
     * and then a second startCharging.
     */
    private suspend fun reauthorizePayment(authorizeError: TransactionError.PaymentAuthorizationError) {
        performAuthorizePayment(authorizeError)
    }

    companion object {
        /**
         * The ledger condition of a reactivation: the policy is checked again. A non-null
         * ActivityLedgerError rejects the add, and it keeps the policy error's handled flag.
         */
        fun reactivateCheckError(component: EVChargingTransactionComponent): ActivityLedgerError? =
            component.policy.checkPolicy(component.product)
                .blockForResult()
                .errorOrNull?.let { policyError ->
                    ActivityLedgerError.condition().apply { isHandled = (policyError as PolicyAuthorizationError).isHandled }
                }

        /**
         * The ledger condition of a first registration: adding the item is only allowed while the
         * policy check passes. The handled flag is copied from the policy error.
         */
        fun registerCheckError(component: EVChargingTransactionComponent): ActivityLedgerError? =
            component.policy.checkPolicy(component.product)
                .blockForResult()
                .errorOrNull?.let { policyError ->
                    ActivityLedgerError.condition().apply { isHandled = (policyError as PolicyAuthorizationError).isHandled }
                }

        /** A failed payment authorization as the charging transaction reports it, keeping its handled flag and message. */
        fun mapAuthorizeError(error: PaymentAuthorizationError): EVChargingTransactionError =
            when (error) {
                is PaymentAuthorizationError.cancelled -> EVChargingTransactionError.cancelled().apply {
                    isHandled = error.isHandled
                    errorMessage = error.errorMessage
                }

                is PaymentAuthorizationError.declined -> EVChargingTransactionError.Declined().apply {
                    isHandled = error.isHandled
                    errorMessage = error.errorMessage
                }
            }

        /** A failed policy check: the transaction fails at checkPolicy, keeping the policy error's handled flag. */
        fun mapPolicyError(error: HandleableException): EVChargingTransactionError =
            EVChargingTransactionError.checkPolicy().apply {
                isHandled = error.isHandled
            }

        /** Any progress error other than cancelled counts as a charger error (as in handleStartSuccess). */
        fun mapProgressError(error: EVTeldeTraError): EVChargingTransactionError =
            EVChargingTransactionError.charger()
    }
}
