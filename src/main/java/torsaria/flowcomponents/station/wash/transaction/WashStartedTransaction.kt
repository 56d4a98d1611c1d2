/*
 * Outcome of a started wash: a singleton when there is no payment transaction, otherwise a data
 * class holding it.
 */
package torsaria.flowcomponents.station.wash.transaction

import torsaria.definitions.PaymentTransaction

sealed class WashStartedTransaction {
    object completedWithoutPaymentTransaction: WashStartedTransaction()
    data class completedWithPaymentTransaction(val paymentTransaction: PaymentTransaction): WashStartedTransaction()
}
