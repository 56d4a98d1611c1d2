/*
 * Declares the callback that receives a payment transaction once it has completed.
 */
package dk.brarono.okbilistkit.components.models.transaction.flow

import torsaria.definitions.PaymentTransaction

interface PaymentMethodTransactionDataUpdateComponentInterface {

    fun handleCompleted(paymentTransaction: PaymentTransaction)
}
