/*
 * Outcome of starting an EV charging session, carrying a payment transaction only when one exists.
 */
package torsaria.definitions.ev

import torsaria.definitions.PaymentTransaction

sealed class EVChargingStartedTransaction
{
    data class completedWithPaymentTransaction(val paymentTransaction: PaymentTransaction) : EVChargingStartedTransaction()
    object completedWithoutPaymentTransaction : EVChargingStartedTransaction()
}
