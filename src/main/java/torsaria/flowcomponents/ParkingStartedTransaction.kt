/*
 * Models the four outcomes of a started parking session; every case keeps the session token, so
 * callers can refer to the session whatever the outcome.
 */
package torsaria.flowcomponents

import torsaria.definitions.PaymentTransaction

sealed class ParkingStartedTransaction {

    /**
     * Reference to the started parking session.
     */
    abstract val sessionToken: String

    /**
     * Only this case carries the payment transaction alongside the token.
     */
    data class completedWithPaymentTransaction
        constructor(
            override val sessionToken: String,
            val paymentTransaction: PaymentTransaction
        ) : ParkingStartedTransaction()
    data class completedByCancellation
        constructor(override val sessionToken: String) : ParkingStartedTransaction()
    data class completedWithoutPaymentTransaction
        constructor(override val sessionToken: String) : ParkingStartedTransaction()
    data class completedWithError
        constructor(override val sessionToken: String) : ParkingStartedTransaction()
}
