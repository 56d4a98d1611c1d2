/*
 * Resumes a parking transaction in one of two modes chosen at construction, and settles the shared
 * `response` promise with one value, error or cancel per path. The init block starts resumeParking
 * without waiting for it. The extend mode first runs the extension product selection and, on
 * success, passes the extended transaction into the same progress step that the progress mode
 * uses. The progress step branches on the session's status string. An active session waits on the
 * progress component and records a completed activity ledger item, an expired one builds a
 * completed result directly, and any other status ends in an unhandled cancel error.
 */
package torsaria.flowcomponents

import app.errors.Marker
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import torsaria.definitions.ParkingSessionStatus
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.parking.extend.ParkingExtendProductSelectionCreatorProtocol
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
 * endPaymentTransactionData is only forwarded to the progress component, and only for active
 * sessions.
 */
class ParkingTransactionResumeComponent(
        private val paymentAuthorizationComponent: PaymentAuthorizationComponentInterface,
        private val transaction: ParkingTransaction,
        private val parkingResumeStateSelection: ParkingResumeStateSelection?,
        private val parkingExtendCreatorProtocol: ParkingExtendProductSelectionCreatorProtocol,
        private val parkingProgressCreatorProtocol: ParkingProgressCreatorProtocol,
        private val parkingPolicyAuthorization: PolicyAuthorizationComponentInterface<ParkingProduct>,
        private val errorHandler: Marker,
        private val transactionLedger: TransactionLedgerComponent?,
        private val activityLedger: ActivityLedgerComponentInterface,
        private val endPaymentTransactionData: PaymentTransactionData.ParkingPaymentTransactionData?)
    : Component(), ParkingTransactionComponentProtocol {

    /**
     * Every branch below ends in one call to returnValue, returnError or cancel on this promise,
     * which is how callers learn the outcome.
     */
    override val response: Promise<Any?, Throwable, Any?> = Promise()

    init {
        // The flow starts as soon as the component is built, so callers need only hold `response`.
        async {
            resumeParking(transaction)
        }
    }

    private suspend fun resumeParking(transaction: ParkingTransaction) {
        // A null selection reaches the else branch and is reported as an unknown error.
        when (parkingResumeStateSelection) {
            ParkingResumeStateSelection.progress -> showTransactionProgress(transaction)
            ParkingResumeStateSelection.extend -> showTransactionExtension(transaction)
            else -> {
                response.returnError(ParkingTransactionError.unknown())
            }
        }
    }

    private suspend fun showTransactionExtension(transaction: ParkingTransaction) {
        // The extension component gets the same payment authorization component that progress uses
        // later, and this coroutine suspends until the extension yields a result.
        val extendProductSelectionResult = parkingExtendCreatorProtocol.createParkingExtendProductComponent(paymentAuthorizationComponent)
                .extend(transaction)
                .waitForResult()

        when (extendProductSelectionResult) {
            is Result.Success -> {
                val extendedTransaction = extendProductSelectionResult.value
                // The extended transaction replaces the original here, so its session status
                // decides which progress branch runs.
                showTransactionProgress(extendedTransaction)
            }
            is Result.Error -> {
                // The extension's own error is not passed on; it becomes a cancel error marked
                // unhandled.
                val error = ParkingTransactionError.cancelled()
                error.isHandled = false
                response.returnError(error)
            }
            is Result.Cancelled -> {
                // A user cancel during extension cancels the response instead of returning an
                // error.
                response.cancel()
            }
        }
    }

    private suspend fun showTransactionProgress(transaction: ParkingTransaction) {
        // Status is compared as a raw string, so any value that matches neither active nor expired
        // rawValue falls into the else branch.
        when (transaction.parkingSession.status) {
            ParkingSessionStatus.active.rawValue -> {
                val parkingResult = parkingProgressCreatorProtocol.parkingProgressComponent(transaction, paymentAuthorizationComponent, endPaymentTransactionData)
                        .transaction
                        .waitForResult()
                when (parkingResult) {
                    is Result.Success -> {
                        // The cast throws if the progress result is not a
                        // ParkingStartedTransaction. completed(transaction) yields the title used
                        // as the ledger item ID and the transaction stored in the item's status.
                        val (title, completedTransaction) = (parkingResult.value as ParkingStartedTransaction).completed(transaction)
                        val activityLedgerItem = ParkingTransactionActivityLedgerItem(
                                activityLedgerItemID = title,
                                activityLedgerItemName = "",
                                activityLedgerItemStatus = ActivityLedgerItemStatus.completedSuccessfully(completedTransaction))
                        // The ledger call is made before the response is resolved.
                        activityLedger.addOrUpdate(activityLedgerItem, null)
                        response.returnValue(parkingResult.value)
                    }

                    is Result.Error -> {
                        // A progress cancel becomes a handled cancel error. Any other progress
                        // error is replaced by a generic parking error, and the original error is
                        // dropped.
                        val error = if (parkingResult.error is ParkingProgressError.cancelled) {
                            val error = ParkingTransactionError.cancelled()
                            error.isHandled = true
                            error

                        } else {
                            ParkingTransactionError.parking()
                        }
                        response.returnError(error)
                    }

                    is Result.Cancelled -> {
                        response.cancel()
                    }
                }
            }
            ParkingSessionStatus.expired.rawValue -> {
                // An expired session is reported as completed; payment data is only attached when a price is known.
                val transactionResult = transaction.parkingSession.parkingSession.price?.let {
                    // The unwrapped price fills price, while originalPrice gets the same nullable
                    // field. The latitude and longitude stay null when vehicleLocation() returns
                    // null.
                    PaymentTransaction.completed(PaymentTransactionData.ParkingPaymentTransactionData.Normal(
                            sessionToken = transaction.parkingSession.parkingSession.token,
                            transactionID = transaction.parkingSession.parkingSession.purchaseToken,
                            paymentIdentification = transaction.parkingSession.parkingSession.paymentIdentification,
                            vehicleRegistrationNumber = transaction.parkingSession.parkingSession.vehicleRegistrationNumber,
                            price = it,
                            vehicleLocationLatitude = transaction.parkingSession.parkingSession.vehicleLocation()?.latitude,
                            vehicleLocationLongitude = transaction.parkingSession.parkingSession.vehicleLocation()?.longitude,
                            originalPrice = transaction.parkingSession.parkingSession.price,
                            isCancelled = transaction.parkingSession.parkingSession.isCancelled
                    ), transaction.paymentMethodID)

                } ?: PaymentTransaction.unavailable

                // The result is keyed by the session token and carries either the completed
                // payment or PaymentTransaction.unavailable.
                val result = ParkingStartedTransaction.completedWithPaymentTransaction(transaction.parkingSession.parkingSession.token, transactionResult)
                response.returnValue(result)
            }
            else -> {
                // Any other status ends the resume as an unhandled cancel, as a failed extension
                // does: the purchase would resume the same transaction again on any other error.
                val error = ParkingTransactionError.cancelled()
                error.isHandled = false
                response.returnError(error)
            }
        }
    }

}
