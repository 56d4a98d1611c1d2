/*
 * Drives one parking purchase through a fixed chain of asynchronous steps and settles the outcome
 * on a single promise. Construction starts the chain. The steps run in this order: read the
 * payment method type, validate the end time, check the policy, authorize payment, register an
 * activity ledger item under the transaction ID, start parking, and wait for the parking progress
 * transaction before marking the item completed and returning the value. Each step logs to the
 * optional transaction ledger, and any failure maps to a ParkingTransactionError returned on the
 * response, which ends the chain. A start failure caused by payment authorization can loop back
 * into reauthorization, guarded by a one-time flag for unregistered payment methods. Extension
 * functions at the end fold the final payment data into the parking transaction.
 */
package torsaria.flowcomponents

import definitions.TransactionError
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import hz.i0_2
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import torsaria.ParkingTrackingProviderInterface
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.definitions.PaymentAuthorizationError
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.ProductType
import torsaria.flowcomponents.parking.confirm.ParkingConfirmedFeedbackHandler
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationComponentInterface
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationError
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorization
import torsaria.policy.PolicyAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationError
import dk.brarono.parkingkit.entities.LocalParkingSession
import torsaria.definitions.ParkingSessionStatus
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData.ParkingPaymentTransactionData

/**
 * The constructor parameters are collaborators. endPaymentTransactionData is only forwarded to the
 * parking progress component. transactionLedger may be null, in which case every ledger log is
 * skipped through the safe call.
 */
class ParkingTransactionComponent(
    private val product: ParkingProduct,
    private val paymentAuthorization: PaymentAuthorizationComponentInterface,
    private val parkingStartCreatorProtocol: ParkingStartCreatorProtocol,
    private val parkingProgressCreatorProtocol: ParkingProgressCreatorProtocol,
    private val parkingPolicyAuthorization: PolicyAuthorizationComponentInterface<ParkingProduct>,
    private val errorHandler: Marker,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val transactionID: String,
    private val transactionLedger: TransactionLedgerComponent?,
    private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface,
    private val parkingTrackingProvider: ParkingTrackingProviderInterface,
    private val parkingTransactionEndTimeValidationComponent: ParkingTransactionEndTimeValidationComponentInterface,
    private val parkingConfirmedFeedbackHandler: ParkingConfirmedFeedbackHandler,
    private val endPaymentTransactionData: PaymentTransactionData.ParkingPaymentTransactionData?
) : Component(),
    ParkingTransactionComponentProtocol {

    /**
     * Set only in shouldRetryUnregisteredPayment, when the nested payment error is
     * unregisteredPaymentMethod. Once it is true, later paymentAuthorization start failures are no
     * longer retried and that check returns false.
     */
    private var hasPerformedUnregisteredPaymentMethodRetry = false

    /**
     * The single outcome channel for the whole chain. Every failing step calls returnError and
     * stops, and only the end of startParking calls returnValue with the
     * ParkingStartedTransaction.
     */
    override val response = Promise<Any?, Throwable, Any?>()

    /**
     * Created once when the component is built, so a reauthorization that reaches startParking
     * again reuses the same start component.
     */
    private val startParkingComponent = parkingStartCreatorProtocol.startParkingComponent()

    init {
        // The chain begins immediately on construction by running verifyEndTime inside this block;
        // no public call is needed to start it.
        i0_2.u {
            verifyEndTime()
        }
    }

    /**
     * Entry point for a first authorization. The null authorizeError selects the authorize branch
     * in performAuthorizePayment rather than reauthorization.
     */
    private fun authorizePayment() {
        async {
            performAuthorizePayment(
                authorizeError = null
            )
        }
    }

    private fun checkPolicy() {
        async {
            transactionLedger?.add(TransactionLedgerComponent.Event(
                obj = this@ParkingTransactionComponent,
                event = "Check Policy",
                state = TransactionLedgerComponentState.policy()
            ))

            // Waits for the policy decision. An error maps through mapPolicyError and ends the
            // chain. A result with neither error nor value throws.
            val policyResult = parkingPolicyAuthorization.checkPolicy(product).waitForResult()
            val policyError = policyResult.errorOrNull
            val policyAuthorization: Unit? = if (policyError == null) {
                if (policyResult.valueOrNull == null) {
                    throw RuntimeException("Value must be set if error is nil")
                }
                policyResult.valueOrNull
            } else {
                response.returnError(mapPolicyError(this@ParkingTransactionComponent, policyError as PolicyAuthorizationError))
                null
            }
            // Null here means the error path already answered the response, so nothing further
            // runs.
            if (policyAuthorization == null) return@async

            transactionLedger?.add(TransactionLedgerComponent.Event(
                obj = this@ParkingTransactionComponent,
                event = "Policy Authorized",
                state = TransactionLedgerComponentState.policy()
            ))

            // Only reached after policy approval, so payment is never authorized for a declined
            // policy.
            authorizePayment()
        }
    }

    /**
     * Shared by first authorization and reauthorization. The authorizeError argument decides which
     * payment call is made and, after success, whether the activity item is registered or
     * reactivated. Both paths end in performRegisterActivityItem.
     */
    private suspend fun performAuthorizePayment(
        authorizeError: TransactionError.PaymentAuthorizationError?
    ) {
        val paymentAuthorizationResult = if (authorizeError != null) {
            transactionLedger?.add(TransactionLedgerComponent.Event(
                obj = this,
                event = "Reauthorize Payment",
                state = TransactionLedgerComponentState.reauthorizePayment()
            ))

            paymentAuthorization.reauthorizePayment(
                product = product,
                errorHandler = errorHandler,
                authorizeError = authorizeError
            ).waitForResult()
        } else {
            transactionLedger?.add(TransactionLedgerComponent.Event(
                obj = this,
                event = "Authorize Payment",
                state = TransactionLedgerComponentState.authorizePayment()
            ))

            // Tracking happens only on first authorization. It waits on a separate
            // paymentMethodType call before the authorize call itself.
            paymentAuthorizationTrackingProvider.trackParkingPaymentAuthorization(
                paymentAuthorization.paymentMethodType().waitForResult()
            )

            paymentAuthorization.authorizePayment(
                product = product,
                errorHandler = errorHandler
            ).waitForResult()
        }

        val paymentAuthorizationError = paymentAuthorizationResult.errorOrNull
        val paymentAuthorization: PaymentAuthorization? = if (paymentAuthorizationError == null) {
            if (paymentAuthorizationResult.valueOrNull == null) {
                throw RuntimeException("Value must be set if error is nil")
            }
            paymentAuthorizationResult.valueOrNull as PaymentAuthorization?
        } else {
            // Both cancelled and declined errors are mapped here and end the chain; no
            // reauthorization is triggered from this point.
            response.returnError(mapPaymentAuthorizationError(this@ParkingTransactionComponent, paymentAuthorizationError as PaymentAuthorizationError))
            null
        }
        if (paymentAuthorization == null) return

        // A null authorizeError means this is the first pass. A non-null value means the run came
        // from shouldRetryUnregisteredPayment, so the ledger text differs but the next step is the
        // same registration.
        if (authorizeError == null) {
            transactionLedger?.add(TransactionLedgerComponent.Event(
                obj = this,
                event = "Payment Authorized",
                state = null
            ))
            registerActivityItem(paymentAuthorization)
        } else {
            transactionLedger?.add(TransactionLedgerComponent.Event(
                obj = this,
                event = "Payment Reauthorized",
                state = null
            ))
            reactivateActivityItem(paymentAuthorization)
        }
    }

    /**
     * Registers the activity item under transactionID with initial status, then starts parking.
     * The condition passed to addOrUpdate re-runs the policy check through
     * checkActivityItemCondition, and a policy error there becomes an
     * ActivityLedgerError.condition.
     */
    private fun performRegisterActivityItem(
        paymentAuthorization: PaymentAuthorization
    ) {
        async {
            val activityLedgerItem = ParkingTransactionActivityLedgerItem(
                activityLedgerItemID = transactionID,
                activityLedgerItemName = product.id,
                activityLedgerProductType = ProductType.parking,
                activityLedgerItemStatus = ActivityLedgerItemStatus.initial
            )

            val activityItemResult = activityLedger.addOrUpdate(
                item = activityLedgerItem,
                condition = { checkActivityItemCondition(this@ParkingTransactionComponent) }
            ).waitForResult()
            val activityItemError = activityItemResult.errorOrNull
            val activityItemRegistered: Unit? = if (activityItemError == null) {
                if (activityItemResult.valueOrNull == null) {
                    throw RuntimeException("Value must be set if error is nil")
                }
                activityItemResult.valueOrNull
            } else {
                // A ledger error is wrapped by mapRegisterActivityItemError, which keeps its
                // isHandled and errorMessage.
                response.returnError(mapRegisterActivityItemError(this@ParkingTransactionComponent, activityItemError))
                null
            }
            if (activityItemRegistered == null) return@async

            startParking(paymentAuthorization)
        }
    }

    /**
     * Performs the same registration as registerActivityItem, so addOrUpdate is called again with
     * the same transactionID key; only the ledger event name differs.
     */
    private fun reactivateActivityItem(paymentAuthorization: PaymentAuthorization) {
        transactionLedger?.add(TransactionLedgerComponent.Event(
            obj = this,
            event = "Updating Activity Item",
            state = TransactionLedgerComponentState.registerActivityItem()
        ))

        performRegisterActivityItem(paymentAuthorization)
    }

    /**
     * Internal so shouldRetryUnregisteredPayment can restart the chain at payment authorization,
     * skipping the end-time check and the first policy check that already passed.
     */
    internal fun reauthorizePayment(authorizeError: TransactionError.PaymentAuthorizationError) {
        async {
            performAuthorizePayment(
                authorizeError = authorizeError
            )
        }
    }

    private fun registerActivityItem(paymentAuthorization: PaymentAuthorization) {
        transactionLedger?.add(TransactionLedgerComponent.Event(
            obj = this,
            event = "Registering Activity Item",
            state = TransactionLedgerComponentState.registerActivityItem()
        ))

        performRegisterActivityItem(paymentAuthorization)
    }

    private fun startParking(paymentAuthorization: PaymentAuthorization) {
        async {
            transactionLedger?.add(TransactionLedgerComponent.Event(
                obj = this@ParkingTransactionComponent,
                event = "Starting parking",
                state = TransactionLedgerComponentState.startingParking()
            ))

            // handleErrorResult receives the start result with two callbacks. mapStartParkingError
            // builds the returned error. shouldRetryUnregisteredPayment, which starts a
            // reauthorization when it returns true, is passed as the handled-exceptions filter. A
            // null result ends this coroutine.
            val parkingTransaction: ParkingTransaction = (errorHandler as ErrorHandlerComponent).handleErrorResult(
                response = response,
                result = startParkingComponent.start(product, paymentAuthorization).waitForResult(),
                f = { mapStartParkingError(this@ParkingTransactionComponent, it as TransactionError) },
                handledExceptionsFilter = { shouldRetryUnregisteredPayment(this@ParkingTransactionComponent, it as TransactionError) },
            ) as ParkingTransaction? ?: return@async

            // The item was stored under transactionID. It is now replaced by one keyed by the
            // parking session token with a started status, so later updates use that token.
            activityLedger.replaceActivityItemWith(
                id = transactionID,
                item = ParkingTransactionActivityLedgerItem(
                    activityLedgerItemID = parkingTransaction.parkingSession.parkingSession.token,
                    activityLedgerItemName = product.id,
                    activityLedgerProductType = ProductType.parking,
                    activityLedgerItemStatus = ActivityLedgerItemStatus.started(parkingTransaction)
                )
            )

            // Show confirmed feedback handler if we receive success from the parking action
            parkingConfirmedFeedbackHandler.showConfirmedFeedback(transactionID).waitForResult()

            transactionLedger?.add(TransactionLedgerComponent.Event(
                obj = this@ParkingTransactionComponent,
                event = "parking Started",
                state = TransactionLedgerComponentState.parkingStarted()
            ))

            // Tracking reports the session price from the started transaction, not the final price
            // folded in later by completed.
            parkingTrackingProvider.trackParkingStarted(transactionID, parkingTransaction.paymentMethodType, parkingTransaction.parkingSession.parkingSession.price)

            // Waits for the progress component's transaction, passing this component's payment
            // authorization and endPaymentTransactionData. Errors go through
            // mapParkingProgressError with no retry filter.
            val parkingStartedTransaction: ParkingStartedTransaction = (errorHandler as ErrorHandlerComponent).handleErrorResult(
                response = response,
                result = parkingProgressCreatorProtocol.parkingProgressComponent(
                    parkingTransaction = parkingTransaction,
                    paymentAuthorizationComponent = this@ParkingTransactionComponent.paymentAuthorization,
                    endPaymentTransactionData = endPaymentTransactionData
                ).transaction.waitForResult(),
                f = { mapParkingProgressError(this@ParkingTransactionComponent, it as ParkingProgressError) },
                handledExceptionsFilter = null
            ) as ParkingStartedTransaction? ?: return@async

            // completed returns the session token and the parking transaction with the final price
            // or cancellation applied. For example, a completedByCancellation result yields the
            // same transaction marked cancelled and expired.
            val (parkingID, resultType) = parkingStartedTransaction.completed(parkingTransaction)

            // The item is updated under the token from completed, matching the key written by
            // replaceActivityItemWith. It is marked completedSuccessfully for every variant, since
            // completed maps each one to a transaction.
            activityLedger.update(
                item = ParkingTransactionActivityLedgerItem(
                    activityLedgerItemID = parkingID,
                    activityLedgerItemName = product.id,
                    activityLedgerProductType = ProductType.parking,
                    activityLedgerItemStatus = ActivityLedgerItemStatus.completedSuccessfully(resultType)
                ),
                condition = null
            )

            response.returnValue(parkingStartedTransaction)
        }
    }

    /**
     * First step of the chain. It needs the payment method type before validation because the
     * end-time validator takes it alongside the product's end time, parking area and price.
     */
    private suspend fun verifyEndTime() {
        val paymentMethodTypeResult = paymentAuthorization.paymentMethodType().waitForResult()
        val paymentMethodTypeError = paymentMethodTypeResult.errorOrNull
        val paymentMethodType: PaymentMethodType? = if (paymentMethodTypeError == null) {
            if (paymentMethodTypeResult.valueOrNull == null) {
                throw RuntimeException("Value must be set if error is nil")
            }
            paymentMethodTypeResult.valueOrNull
        } else {
            response.returnError(mapPaymentMethodTypeError(this@ParkingTransactionComponent, paymentMethodTypeError as PaymentAuthorizationError))
            null
        }
        if (paymentMethodType == null) return

        val endTimeResult = parkingTransactionEndTimeValidationComponent.validateEndTime(product.endTime, paymentMethodType, product.parkingProductPrice.parkingAreaId, product.parkingProductPrice).waitForResult()
        val endTimeError = endTimeResult.errorOrNull
        // Only an error stops the chain here. A returned false is still non-null and continues to
        // checkPolicy.
        val endTimeValid: Boolean? = if (endTimeError == null) {
            if (endTimeResult.valueOrNull == null) {
                throw RuntimeException("Value must be set if error is nil")
            }
            endTimeResult.valueOrNull as Boolean?
        } else {
            response.returnError(mapEndTimeValidationError(this@ParkingTransactionComponent, endTimeError as ParkingTransactionEndTimeValidationError))
            null
        }
        if (endTimeValid == null) return

        checkPolicy()
    }

    /**
     * Blocks on the policy check rather than suspending, since this function is not suspending.
     * Returns null when the policy passes, otherwise a condition error carrying the policy error's
     * isHandled.
     */
    private fun checkActivityItemCondition(component: ParkingTransactionComponent): ActivityLedgerError? {
        val error = component.parkingPolicyAuthorization.checkPolicy(product).blockForResult().errorOrNull

        return if (error != null) {
            ActivityLedgerError.condition().apply {
                this.isHandled = (error as PolicyAuthorizationError).isHandled
            }
        } else {
            null
        }
    }

    /**
     * Only isHandled is carried over to the checkPolicy error.
     */
    private fun mapPolicyError(component: ParkingTransactionComponent, e: PolicyAuthorizationError): ParkingTransactionError {
        component.transactionLedger?.add(TransactionLedgerComponent.Event(
            obj = component,
            event = "Policy declined",
            state = TransactionLedgerComponentState.error()
        ))

        return ParkingTransactionError.checkPolicy().apply {
            isHandled = e.isHandled
        }
    }

    /**
     * A cancelled error builds a fresh cancelled error and logs the cancelled state. A declined
     * error wraps the original and logs an error state. Both copy isHandled and errorMessage. The
     * when has no else, so any further PaymentAuthorizationError subtype must be handled here.
     */
    private fun mapPaymentAuthorizationError(component: ParkingTransactionComponent, e: PaymentAuthorizationError): ParkingTransactionError {
        return when (e) {
            is PaymentAuthorizationError.cancelled -> {
                component.transactionLedger?.add(TransactionLedgerComponent.Event(
                    obj = component,
                    event = "Payment Cancelled",
                    state = TransactionLedgerComponentState.cancelled()
                ))

                ParkingTransactionError.paymentAuthorization(PaymentAuthorizationError.cancelled()).apply {
                    isHandled = e.isHandled
                    errorMessage = e.errorMessage
                }
            }
            is PaymentAuthorizationError.declined -> {
                component.transactionLedger?.add(TransactionLedgerComponent.Event(
                    obj = component,
                    event = "Payment Declined",
                    state = TransactionLedgerComponentState.error()
                ))

                ParkingTransactionError.paymentAuthorization(e).apply {
                    isHandled = e.isHandled
                    errorMessage = e.errorMessage
                }
            }
        }
    }

    private fun mapRegisterActivityItemError(component: ParkingTransactionComponent, e: ActivityLedgerError): ParkingTransactionError {
        component.transactionLedger?.add(TransactionLedgerComponent.Event(
            obj = component,
            event = "Registering Activity Item",
            state = TransactionLedgerComponentState.error()
        ))

        return ParkingTransactionError.registerActivityItem(e).apply {
            isHandled = e.isHandled
            errorMessage = e.errorMessage
        }
    }

    /**
     * Any failure to read the payment method type becomes an unknown error, keeping only
     * isHandled.
     */
    private fun mapPaymentMethodTypeError(component: ParkingTransactionComponent, e: PaymentAuthorizationError): ParkingTransactionError {
        component.transactionLedger?.add(TransactionLedgerComponent.Event(
            obj = component,
            event = "Payment method type error",
            state = TransactionLedgerComponentState.error()
        ))

        return ParkingTransactionError.unknown().apply {
            isHandled = e.isHandled
        }
    }

    /**
     * Wraps the validator's error in invalidEndTime so the caller can still inspect the original.
     */
    private fun mapEndTimeValidationError(component: ParkingTransactionComponent, e: ParkingTransactionEndTimeValidationError): ParkingTransactionError {
        component.transactionLedger?.add(TransactionLedgerComponent.Event(
            obj = component,
            event = "End time validation failed",
            state = TransactionLedgerComponentState.error()
        ))

        return ParkingTransactionError.invalidEndTime(e).apply {
            isHandled = e.isHandled
        }
    }

    companion object {
        /**
         * A cancellation during parking progress is reported as a cancelled error with isHandled
         * set to true. Any other progress error becomes a parking error whose isHandled is left at
         * its default.
         */
        fun mapParkingProgressError(component: ParkingTransactionComponent, e: ParkingProgressError): ParkingTransactionError =
            when (e) {
                is ParkingProgressError.cancelled -> {
                    component.transactionLedger?.add(TransactionLedgerComponent.Event(
                        obj = component,
                        event = "Parking Started Cancelled",
                        state = TransactionLedgerComponentState.error()
                    ))

                    ParkingTransactionError.cancelled().apply {
                        isHandled = true
                    }
                }
                else -> {
                    component.transactionLedger?.add(TransactionLedgerComponent.Event(
                        obj = component,
                        event = "Parking Started Error",
                        state = TransactionLedgerComponentState.error()
                    ))

                    ParkingTransactionError.parking()
                }
            }
    }

    /**
     * Chooses by the wrapped error kind: a parking error maps to cancelled, and everything else
     * maps to parking. The ledger entry is written before the choice, in both cases.
     */
    fun mapStartParkingError(component: ParkingTransactionComponent, e: TransactionError): ParkingTransactionError {
        component.transactionLedger?.add(TransactionLedgerComponent.Event(
            obj = component,
            event = "Parking Error",
            state = TransactionLedgerComponentState.error()
        ))

        return when (e.error) {
            is TransactionError.Error.parking -> {
                ParkingTransactionError.cancelled()
            }
            else -> {
                ParkingTransactionError.parking()
            }
        }
    }

    /**
     * Decides whether a start failure is absorbed by a retry. Only paymentAuthorization errors
     * qualify, and only while the retry flag is false. In that case the item is marked failed, the
     * nested error is copied and reauthorizePayment restarts from payment, and the function
     * returns true; otherwise it returns false. The flag is set only for
     * unregisteredPaymentMethod, so other paymentAuthorization errors pass this check on each
     * call.
     */
    fun shouldRetryUnregisteredPayment(component: ParkingTransactionComponent, e: TransactionError): Boolean {
        component.transactionLedger?.add(TransactionLedgerComponent.Event(
            obj = component,
            event = "Start Parking Error",
            state = TransactionLedgerComponentState.error()
        ))

        return when (e.error) {
            is TransactionError.Error.paymentAuthorization -> {
                if (!component.hasPerformedUnregisteredPaymentMethodRetry) {
                    // An unregistered payment method is only retried once
                    val nestedError = e.error.error
                    if (nestedError is TransactionError.PaymentAuthorizationError.unregisteredPaymentMethod) {
                        component.hasPerformedUnregisteredPaymentMethodRetry = true
                    }

                    // Update the activity ledger item
                    component.activityLedger.update(
                        item = ParkingTransactionActivityLedgerItem(
                            activityLedgerItemID = component.transactionID,
                            activityLedgerItemName = component.product.id,
                            activityLedgerProductType = ProductType.parking,
                            activityLedgerItemStatus = ActivityLedgerItemStatus.failed
                        ),
                        condition = null
                    )

                    // The copy keeps the nested error's type but takes isHandled and errorMessage
                    // from the outer error, so reauthorization sees the values reported by the
                    // start step.
                    val paymentAuthorizationError = e.error.error.copy().apply {
                        isHandled = e.error.isHandled
                        errorMessage = e.error.errorMessage
                    }

                    // Launches a new coroutine, so true is returned before reauthorization
                    // finishes.
                    component.reauthorizePayment(paymentAuthorizationError)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }
}

/**
 * Marks the session cancelled and expired while keeping the original payment method type; used for
 * completedByCancellation.
 */
private fun ParkingTransaction.cancelled(): ParkingTransaction {

    return this.copy(
        parkingSession = LocalParkingSession(
            parkingSession = this.parkingSession.parkingSession.copy(
                isCancelled = true
            ),
            status = ParkingSessionStatus.expired.rawValue
        ),
        paymentMethodType = paymentMethodType
    )
}

/**
 * Folds the final payment data into the transaction, always setting status expired. Automatic
 * keeps the existing price object but replaces priceTotal with the parsed string. For example,
 * "12.50" gives 12.5, an unparsable string keeps the old total, and a missing price stays null.
 * Normal takes price and isCancelled straight from the data and copies paymentExtra.
 */
private fun ParkingTransaction.completed(transactionData: ParkingPaymentTransactionData): ParkingTransaction {
    when (transactionData) {
        is ParkingPaymentTransactionData.Automatic -> {
            val price = if (this.parkingSession.parkingSession.price != null) {
                this.parkingSession.parkingSession.price!!.copy(priceTotal = transactionData.price.toDoubleOrNull() ?: this.parkingSession.parkingSession.price!!.priceTotal)
            } else null

            return this.copy(
                parkingSession = LocalParkingSession(
                    parkingSession = this.parkingSession.parkingSession.copy(
                        price = price,
                        isCancelled = false
                    ),
                    status = ParkingSessionStatus.expired.rawValue
                ),
                paymentMethodType = this.paymentMethodType
            )
        }
        is ParkingPaymentTransactionData.Normal -> {
            return this.copy(
                parkingSession = LocalParkingSession(
                    parkingSession = this.parkingSession.parkingSession.copy(
                        price = transactionData.price,
                        paymentExtra = this.parkingSession.parkingSession.paymentExtra?.copy(),
                        isCancelled = transactionData.isCancelled
                    ),
                    status = ParkingSessionStatus.expired.rawValue
                ),
                paymentMethodType = this.paymentMethodType
            )
        }
    }
}

/**
 * Returns the session token and the transaction to record. Only a completed payment transaction
 * changes the price, via ParkingTransaction.completed, and it requires
 * ParkingPaymentTransactionData or throws IllegalArgumentException. A cancellation returns a
 * cancelled copy.
 */
fun ParkingStartedTransaction.completed(originalParkingTransaction: ParkingTransaction): Pair<String, ParkingTransaction> {
    val sessionToken =
        when (this) {
            is ParkingStartedTransaction.completedWithPaymentTransaction -> {
                val paymentTransaction = this.paymentTransaction
                val sessionToken = this.sessionToken

                when (paymentTransaction) {
                    is PaymentTransaction.completed -> {
                        val transactionData = paymentTransaction.transactionData as? ParkingPaymentTransactionData
                        require(transactionData != null) {
                            "transactionData must be of type ParkingPaymentTransactionData"
                        }

                        return Pair(sessionToken, originalParkingTransaction.completed(transactionData))
                    }
                    is PaymentTransaction.unavailable -> {
                        /// Continue normally
                        sessionToken
                    }
                }
            }
            is ParkingStartedTransaction.completedWithoutPaymentTransaction -> {
                this.sessionToken
            }
            //When canceled, we need to handle it as a completed transaction
            is ParkingStartedTransaction.completedByCancellation -> {
                val sessionToken = this.sessionToken
                return Pair(sessionToken, originalParkingTransaction.cancelled())
            }
            is ParkingStartedTransaction.completedWithError -> {
                this.sessionToken
            }
        }

    // Reached by the unavailable, without-payment and with-error branches, which only supply the
    // token and leave the original transaction unchanged.
    return Pair(sessionToken, originalParkingTransaction)
}
