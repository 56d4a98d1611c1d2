package torsaria.flowcomponents

import dk.brarono.parkingkit.entities.LocalParkingSession

import torsaria.definitions.ParkingSessionStatus
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData.ParkingPaymentTransactionData
import torsaria.parking.ParkingTransaction

/**
 * Marks the session external and expired while leaving its price and paymentExtra untouched.
 * paymentMethodType refers to this transaction's own value, so the method is kept.
 */
private fun ParkingTransaction.cancelled(): ParkingTransaction {

    return this.copy(
        parkingSession = LocalParkingSession(
            parkingSession = this.parkingSession.parkingSession.copy(
                isExternal = true
            ),
            parkingSessionStatus = ParkingSessionStatus.expired.rawValue
        ),
        paymentMethodType = paymentMethodType
    )
}

/**
 * Both variants close the session as expired. They differ in how the price is written and how
 * isExternal is decided.
 */
private fun ParkingTransaction.completed(transactionData: ParkingPaymentTransactionData): ParkingTransaction {
    when (transactionData) {
        is ParkingPaymentTransactionData.Automatic -> {
            // A session without a price stays without one. Automatic data only overwrites
            // totalPrice on an existing price and never creates a new price object.
            val price = if (this.parkingSession.parkingSession.price != null) {
                this.parkingSession.parkingSession.price!!.copy(totalPrice = transactionData.price.toDouble())
            } else null

            return this.copy(
                parkingSession = LocalParkingSession(
                    parkingSession = this.parkingSession.parkingSession.copy(
                        price = price,
                        isExternal = false
                    ),
                    parkingSessionStatus = ParkingSessionStatus.expired.rawValue
                ),
                paymentMethodType = this.paymentMethodType
            )
        }
        is ParkingPaymentTransactionData.Normal -> {
            // Normal data replaces the whole price, including with null. isExternal follows
            // isCancelled, so a cancelled payment flags the session as external.
            return this.copy(
                parkingSession = LocalParkingSession(
                    parkingSession = this.parkingSession.parkingSession.copy(
                        price = transactionData.price,
                        paymentExtra = this.parkingSession.parkingSession.paymentExtra?.copy(),
                        isExternal = transactionData.isCancelled
                    ),
                    parkingSessionStatus = ParkingSessionStatus.expired.rawValue
                ),
                paymentMethodType = this.paymentMethodType
            )
        }
    }
}

/**
 * Returns the session token with the resulting transaction. Only a completed payment or a
 * cancellation changes the transaction. The unavailable-payment, no-payment and error cases return
 * the original unchanged.
 */
fun ParkingStartedTransaction.completed(originalParkingTransaction: ParkingTransaction): Pair<String, ParkingTransaction> {
    val sessionToken =
        when (this) {
            is ParkingStartedTransaction.completedWithPaymentTransaction -> {
                val paymentTransaction = this.paymentTransaction
                val sessionToken = this.sessionToken

                when (paymentTransaction) {
                    is PaymentTransaction.completed -> {
                        // The safe cast yields null for any other data type, so require throws
                        // IllegalArgumentException instead of silently skipping completion.
                        val transactionData = paymentTransaction.transactionData as? ParkingPaymentTransactionData
                        require(transactionData != null) {
                            "transactionData must be of type ParkingPaymentTransactionData"
                        }

                        // This early return bypasses the unchanged pair built at the end of the
                        // function.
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

    // Reached only by the branches that produce a token without altering the transaction.
    return Pair(sessionToken, originalParkingTransaction)
}
