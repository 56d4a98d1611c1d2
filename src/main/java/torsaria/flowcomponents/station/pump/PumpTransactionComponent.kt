/*
 * Runs one fuel pump transaction for a single product and transactionID: policy check, payment
 * authorization, activity ledger registration, opening the pump, and the final outcome in
 * response. Constructing the component starts the chain. The init block runs checkPolicy, which
 * calls authorizePayment. A successful authorization leads to registerActivityItem the first time,
 * or to reactivateActivityItem after a reauthorization, and both lead to openPump. Each step
 * awaits its collaborator's promise and records an event in the optional transaction ledger; on
 * failure it maps the error to a FuelTransactionError for response. A pump-opening failure caused
 * by payment authorization can loop back into performAuthorizePayment, and
 * hasPerformedUnregisteredPaymentMethodRetry is the one mutable state shared across these passes.
 */
package torsaria.flowcomponents.station.pump

import app.bindings.AppContext
import definitions.TransactionError
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.PumpTrackingProviderInterface
import torsaria.definitions.PaymentAuthorizationError
import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerError
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.TransactionLedgerComponent
import torsaria.flowcomponents.TransactionLedgerComponentState
import torsaria.flowcomponents.station.pump.psp.di.PspPumpEntryPoint
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorization
import torsaria.policy.PolicyAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationError

/**
 * product and transactionID key every ledger item and tracking call. When transactionLedger is
 * null, no ledger events are recorded. errorHandler must actually be an ErrorHandlerComponent,
 * because openPump casts it and any other Marker would throw there.
 */
class PumpTransactionComponent(
    private val policy: PolicyAuthorizationComponentInterface<StationProduct>,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val paymentAuthorization: PaymentAuthorizationComponentInterface,
    private val pumpOpenCreator: PumpOpenCreatorInterface,
    pumpRequest: PumpRequestComponentInterface,
    private val errorHandler: Marker,
    private val product: StationProduct,
    private val transactionID: String,
    private val transactionLedger: TransactionLedgerComponent?,
    private val pumpTrackingProvider: PumpTrackingProviderInterface,
    private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface,
    private val productOpenedFeedbackHandler: ProductConfirmedFeedbackHandlerProtocol,
) : Component(), PumpTransactionComponentInterface {

    /**
     * Set only when a pump-opening failure carries an unregisteredPaymentMethod payment
     * authorization error. Once it is true, shouldRetryOpenPump returns false for every later
     * payment authorization failure, so that kind of error leads to at most one reauthorization.
     */
    private var hasPerformedUnregisteredPaymentMethodRetry = false
    /**
     * Holds the outcome of the whole chain. Failure branches reject it with returnError, either
     * directly or through the error handler in openPump. Only the end of openPump resolves it with
     * a PumpOpenTransaction.
     */
    override val response = Promise<PumpOpenTransaction, Throwable, Any?>()

    /**
     * Built eagerly with the same transactionID, product, error handler and tracking provider,
     * plus a PSP request component from the PspPumpEntryPoint entry. Property initializers run in
     * declaration order, so placing it above init means it is already set when the chain started
     * there reaches openPump.
     */
    private val pump: PumpComponent = PumpComponent(
        transactionID = transactionID,
        product = product,
        requestComponent = pumpRequest,
        pspPumpRequestComponent = PspPumpEntryPoint.entry.pspPumpRequestComponent(),
        errorHandler = errorHandler,
        pumpTrackingProvider = pumpTrackingProvider,
    )

    init {
        // Because the chain starts from init, constructing the component begins the transaction;
        // there is no separate start call.
        checkPolicy()
    }

    /**
     * A null error tells performAuthorizePayment to authorize rather than reauthorize, and on
     * success to register a new activity item.
     */
    private fun authorizePayment() = async {
        this.performAuthorizePayment(null)
    }

    /**
     * First step of the chain; it continues to authorizePayment only when the policy for product
     * passes.
     */
    private fun checkPolicy() = async {
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this@PumpTransactionComponent,
                "Check Policy",
                TransactionLedgerComponentState.policy()
            )
        )
        val result = policy.checkPolicy(product).waitForResult()
        val error = result.errorOrNull
        // The success value is Unit, so policyAuthorization serves only as a passed/failed marker;
        // null means a decline has already been reported to response.
        val policyAuthorization: Unit? = if (error == null) {
            // A result with neither an error nor a value throws instead of rejecting response.
            if (result.valueOrNull == null) {
                throw RuntimeException("Value must be set if error is nil")
            }
            result.valueOrNull
        } else {
            // Any error that is not a PolicyAuthorizationError would make this cast throw.
            response.returnError(policyDeclined(error as PolicyAuthorizationError))
            null
        }
        if (policyAuthorization == null) {
            return@async
        }
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this@PumpTransactionComponent,
                "Policy Authorized",
                TransactionLedgerComponentState.policy()
            )
        )
        authorizePayment()
    }

    /**
     * Maps every decline to the same checkPolicy fuel error; only isHandled is carried over from
     * the policy error.
     */
    private fun PumpTransactionComponent.policyDeclined(e: PolicyAuthorizationError): FuelTransactionError {
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this,
                "Policy declined",
                TransactionLedgerComponentState.error()
            )
        )
        return FuelTransactionError.checkPolicy().also { error ->
            error.isHandled = e.isHandled
        }
    }


    /**
     * Final stage, reached once the activity item exists. It opens the pump, then follows the
     * opened station transaction to its PumpOpenTransaction result.
     */
    private fun openPump(
        paymentAuthorization: PaymentAuthorization,
        activityLedgerProductType: ProductType
    ) = async {
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this@PumpTransactionComponent,
                "Opening pump",
                TransactionLedgerComponentState.openingPump()
            )
        )
        // activityLedgerProductType is the item's product type, the same product.type used when
        // the item was built.
        val openResult = pump.openPump(
            paymentAuthorization,
            activityLedgerProductType
        ).waitForResult()
        // handleErrorResult gets response, a retry predicate and an error mapper; a null result
        // ends this pass. When the predicate returns true, shouldRetryOpenPump has already started
        // a reauthorization, and a successful reauthorization reaches openPump again through
        // reactivateActivityItem.
        val transaction = (errorHandler as ErrorHandlerComponent).handleErrorResult(
            openResult,
            response as Promise<Any?, Throwable, Any?>,
            { e -> shouldRetryOpenPump(e as TransactionError) },
            { e -> mapPumpError(e as TransactionError) }
        ) as StationTransaction? ?: return@async
        // Marks the activity item started with the station transaction before the confirmation
        // feedback is shown.
        this@PumpTransactionComponent.activityLedger.update(
            pumpTransactionActivityLedgerItem(ActivityLedgerItemStatus.started(transaction)),
            null
        )

        // Waits for the product-confirmed feedback to finish; its result is not inspected.
        productOpenedFeedbackHandler.showProductConfirmedFeedback(transactionID).waitForResult()

        // Writes the same started status again after the feedback wait.
        activityLedger.update(
            pumpTransactionActivityLedgerItem(ActivityLedgerItemStatus.started(transaction)),
            null
        )

        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this@PumpTransactionComponent,
                "pump Opened",
                TransactionLedgerComponentState.pumpOpen()
            )
        )
        // stationID and pumpNumber come from the transaction's product, not from the constructor's
        // product.
        pumpTrackingProvider.trackPumpOpen(
            transactionID = transactionID,
            paymentMethodType = transaction.paymentMethodType,
            stationID = transaction.product.stationID,
            pumpNumber = transaction.product.id
        )

        // The component created for this transaction supplies the final PumpOpenTransaction. Its
        // failures get no retry predicate and are mapped by mapPumpOpenError.
        val pumpOpenResult = pumpOpenCreator.pumpOpenComponent(transaction).getTransaction().waitForResult()
        val pumpTransaction = (errorHandler as ErrorHandlerComponent).handleErrorResult(
            pumpOpenResult,
            response as Promise<Any?, Throwable, Any?>,
            null,
            { e -> mapPumpOpenError(e as PumpOpenError) }
        ) as PumpOpenTransaction? ?: return@async

        // Only the completedWithPaymentTransaction variant is tracked as pumping ended; the other
        // variants still complete the item and resolve response.
        if (pumpTransaction is PumpOpenTransaction.completedWithPaymentTransaction) {
            pumpTrackingProvider.trackPumpingEnded()
        }

        activityLedger.update(
            pumpTransactionActivityLedgerItem(ActivityLedgerItemStatus.completedSuccessfully(transaction)),
            null
        )
        response.returnValue(pumpTransaction)
    }

    // Retries a failed pump opening once by reauthorizing the payment.
    private fun PumpTransactionComponent.shouldRetryOpenPump(e: TransactionError): Boolean {
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this,
                "Open Pump Error",
                TransactionLedgerComponentState.error()
            )
        )
        val error = e.error
        // Qualifies only for payment authorization errors, and only while the flag is still false.
        if (error is TransactionError.Error.paymentAuthorization &&
            !hasPerformedUnregisteredPaymentMethodRetry
        ) {
            val authorizeError = error.error
            // Example: a first unregisteredPaymentMethod failure sets the flag and retries, after
            // which any paymentAuthorization failure returns false. Other authorization errors
            // leave the flag unchanged and can qualify again.
            if (authorizeError is TransactionError.PaymentAuthorizationError.unregisteredPaymentMethod) {
                hasPerformedUnregisteredPaymentMethodRetry = true
            }
            // The item is marked failed before reauthorizing; reactivateActivityItem later updates
            // the same ID back to initial.
            activityLedger.update(pumpTransactionActivityLedgerItem(ActivityLedgerItemStatus.failed), null)
            // The copy takes isHandled and errorMessage from the wrapping error. Because it is
            // non-null, performAuthorizePayment takes the reauthorize branch and later reactivates
            // the item instead of adding it.
            reauthorizePayment(authorizeError.copy().also {
                it.isHandled = error.isHandled
                it.errorMessage = error.errorMessage
            })
            return true
        }
        return false
    }

    /**
     * Maps any TransactionError to the generic pump error; nothing from e is copied into it.
     */
    private fun PumpTransactionComponent.mapPumpError(e: TransactionError): FuelTransactionError {
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this,
                "Pump Error",
                TransactionLedgerComponentState.error()
            )
        )
        return FuelTransactionError.pump()
    }

    /**
     * Failures of the opened transaction map to the same generic pump error, recorded under a
     * different ledger label.
     */
    private fun PumpTransactionComponent.mapPumpOpenError(e: PumpOpenError): FuelTransactionError {
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this,
                "Pump Open Error",
                TransactionLedgerComponentState.error()
            )
        )
        return FuelTransactionError.pump()
    }

    /**
     * Shared by first authorization (null) and reauthorization (the error from a failed pump
     * opening). The argument chooses the payment call, the ledger labels, and whether the activity
     * item is registered or reactivated.
     */
    private suspend fun performAuthorizePayment(authorizeError: TransactionError.PaymentAuthorizationError?) {
        val result = if (authorizeError != null) {
            transactionLedger?.add(
                TransactionLedgerComponent.Event(
                    this@PumpTransactionComponent,
                    "Reauthorize Payment",
                    TransactionLedgerComponentState.reauthorizePayment()
                )
            )
            paymentAuthorization.reauthorizePayment(
                product,
                errorHandler = errorHandler,
                authorizeError = authorizeError
            ).waitForResult()
        } else {
            transactionLedger?.add(
                TransactionLedgerComponent.Event(
                    this@PumpTransactionComponent,
                    "Authorize Payment",
                    TransactionLedgerComponentState.authorizePayment()
                )
            )
            // The payment method type is tracked only on first authorization, and the
            // authorization waits until that type has been fetched.
            paymentAuthorizationTrackingProvider.trackPumpPaymentAuthorization(
                paymentAuthorization.paymentMethodType().waitForResult()
            )

            paymentAuthorization.authorizePayment(
                product,
                errorHandler = errorHandler
            ).waitForResult()
        }
        val error = result.errorOrNull
        val authorization: PaymentAuthorization? = if (error == null) {
            if (result.valueOrNull == null) {
                throw RuntimeException("Value must be set if error is nil")
            }
            result.valueOrNull as PaymentAuthorization?
        } else {
            // Both PaymentAuthorizationError cases, cancelled and declined, are mapped by
            // paymentAuthorizationError.
            response.returnError(paymentAuthorizationError(error as PaymentAuthorizationError))
            null
        }
        if (authorization == null) {
            return
        }
        // A first authorization creates the ledger item; a reauthorization reuses the existing
        // one, which shouldRetryOpenPump marked failed.
        if (authorizeError == null) {
            transactionLedger?.add(
                TransactionLedgerComponent.Event(
                    this@PumpTransactionComponent,
                    "Payment Authorized",
                    null

                )
            )
            registerActivityItem(authorization)
        } else {


            transactionLedger?.add(
                TransactionLedgerComponent.Event(
                    this@PumpTransactionComponent,
                    "Payment Reauthorized",
                    null
                )
            )
            reactivateActivityItem(authorization)
        }
    }

    /**
     * Both cancelled and declined map to FuelTransactionError.cancelled, with isHandled and
     * errorMessage copied. Only the ledger label and state (cancelled versus error) tell the two
     * apart.
     */
    private fun PumpTransactionComponent.paymentAuthorizationError(e: PaymentAuthorizationError): FuelTransactionError {
        return when (e) {
            is PaymentAuthorizationError.cancelled -> {
                transactionLedger?.add(
                    TransactionLedgerComponent.Event(
                        this,
                        "Payment Cancelled",
                        TransactionLedgerComponentState.cancelled()
                    )
                )
                FuelTransactionError.cancelled().also {
                    it.isHandled = e.isHandled
                    it.errorMessage = e.errorMessage
                }
            }
            is PaymentAuthorizationError.declined -> {
                transactionLedger?.add(
                    TransactionLedgerComponent.Event(
                        this,
                        "Payment Declined",
                        TransactionLedgerComponentState.error()
                    )
                )
                FuelTransactionError.cancelled().also {
                    it.isHandled = e.isHandled
                    it.errorMessage = e.errorMessage
                }
            }
        }
    }

    /**
     * Keys the item by transactionID, so adding and updating address the same ledger entry. The
     * display name is the string resource filled with product.displayID as text.
     */
    private fun pumpTransactionActivityLedgerItem(
        status: ActivityLedgerItemStatus
    ) = PumpTransactionActivityLedgerItem(
        activityLedgerItemID = transactionID,
        activityLedgerProductID = product.id,
        activityLedgerStationID = product.stationID,
        activityLedgerItemName = AppContext.context().getString(
            R.string.stander_prefix_with_new_line,
            product.displayID.toString()
        ),
        activityLedgerProductType = product.type,
        activityLedgerItemStatus = status
    )

    /**
     * Used after a reauthorization, or when add reports that the ID exists with failed status. It
     * puts the item back to initial under the policy condition, then opens the pump.
     */
    private fun reactivateActivityItem(paymentAuthorization: PaymentAuthorization) = async {
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this@PumpTransactionComponent,
                "Updating Activity Item",
                TransactionLedgerComponentState.registerActivityItem()
            )
        )
        val item = pumpTransactionActivityLedgerItem(ActivityLedgerItemStatus.initial)
        // The lambda's product parameter is unused; the condition rechecks this component's own
        // product.
        val result = activityLedger.update(item, { product -> this@PumpTransactionComponent.checkActivityPolicy() })
            .waitForResult()
        val error = result.errorOrNull
        val updated: Unit? = if (error == null) {
            if (result.valueOrNull == null) {
                throw RuntimeException("Value must be set if error is nil")
            }
            result.valueOrNull
        } else {
            response.returnError(activityLedgerItemError(error))
            null
        }
        if (updated == null) {
            return@async
        }
        openPump(paymentAuthorization, item.activityLedgerProductType)
    }

    /**
     * Serves as the ledger condition for add and update. The lambda is a plain function that must
     * return a value, so the policy check runs with blockForResult. It returns null when the
     * policy passes, otherwise a condition error carrying the policy error's isHandled.
     */
    private fun PumpTransactionComponent.checkActivityPolicy(): ActivityLedgerError? {
        val error = policy.checkPolicy(product).blockForResult().errorOrNull
        return if (error != null) {
            ActivityLedgerError.condition().also { ae ->
                ae.isHandled = (error as PolicyAuthorizationError).isHandled
            }
        } else null
    }

    /**
     * Wraps the ledger error in the registerActivityItem fuel error, copying isHandled and
     * errorMessage. add and update failures get the same ledger label.
     */
    private fun PumpTransactionComponent.activityLedgerItemError(e: ActivityLedgerError): FuelTransactionError {
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this,
                "Registering Activity Item",
                TransactionLedgerComponentState.error()
            )
        )
        return FuelTransactionError.registerActivityItem(e).also { err ->
            err.isHandled = e.isHandled
            err.errorMessage = e.errorMessage
        }
    }

    /**
     * Runs the reauthorize path with the failure that shouldRetryOpenPump passed in.
     */
    private fun reauthorizePayment(authorizeError: TransactionError.PaymentAuthorizationError) =
        async {
            performAuthorizePayment(authorizeError)
        }

    /**
     * Reached only after a first authorization; adds a new initial item under the policy
     * condition.
     */
    private fun registerActivityItem(paymentAuthorization: PaymentAuthorization) = async {
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this@PumpTransactionComponent,
                "Registering Activity Item",
                TransactionLedgerComponentState.registerActivityItem()
            )
        )

        val item = pumpTransactionActivityLedgerItem(ActivityLedgerItemStatus.initial)
        val result = activityLedger.add(
            item,
            { product -> checkActivityPolicy() }
        ).waitForResult()
        val error = result.errorOrNull as? ActivityLedgerError
        // An itemWithIDExists error whose existing item has failed status means this transactionID
        // was tried before, so the item is reactivated rather than reported. Any other error,
        // including itemWithIDExists with another status, rejects response.
        val status = (error as? ActivityLedgerError.itemWithIDExists)?.status
        if ((status is ActivityLedgerItemStatus.failed)) {
            reactivateActivityItem(paymentAuthorization)
        } else {
            val addError = result.errorOrNull
            val added: Unit? = if (addError == null) {
                if (result.valueOrNull == null) {
                    throw RuntimeException("Value must be set if error is nil")
                }
                result.valueOrNull
            } else {
                response.returnError(activityLedgerItemError(addError))
                null
            }
            if (added == null) {
                return@async
            }
            openPump(paymentAuthorization, item.activityLedgerProductType)
        }

    }

    /**
     * Public entry points that run the private extension helpers in the given component's scope.
     * register and reactivate run the same policy check.
     */
    companion object {
        /** openPump's retry decision for a failed pump opening. */
        fun handleTransactionError(component: PumpTransactionComponent, e: TransactionError): Boolean =
            with(component) { shouldRetryOpenPump(e) }

        /** openPump's mapping of a failed pump opening to the fuel transaction's error. */
        fun reportTransactionError(component: PumpTransactionComponent, e: TransactionError): FuelTransactionError =
            with(component) { mapPumpError(e) }

        /** openPump's mapping of a failed pump transaction to the fuel transaction's error. */
        fun handlePumpOpenError(component: PumpTransactionComponent, e: PumpOpenError): FuelTransactionError =
            with(component) { mapPumpOpenError(e) }

        /** The ledger condition of a reactivated item: the policy is checked again. */
        fun reactivate(component: PumpTransactionComponent): ActivityLedgerError? =
            with(component) { checkActivityPolicy() }

        /** The ledger condition of a newly registered item: the policy must pass. */
        fun register(component: PumpTransactionComponent): ActivityLedgerError? =
            with(component) { checkActivityPolicy() }
    }
}
