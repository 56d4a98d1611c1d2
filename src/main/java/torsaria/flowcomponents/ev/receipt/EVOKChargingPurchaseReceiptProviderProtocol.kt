/*
 * Contract for running the EV charging receipt step from charging payment data and a payment
 * method ID.
 */
package torsaria.flowcomponents.ev.receipt

import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransactionData

interface EVOKChargingPurchaseReceiptProviderProtocol {
    fun transaction(
        paymentTransactionData: PaymentTransactionData.EVChargingPaymentTransactionData,
        paymentMethodID: String
    ): Promise<Any?, Throwable, Any?>

}
