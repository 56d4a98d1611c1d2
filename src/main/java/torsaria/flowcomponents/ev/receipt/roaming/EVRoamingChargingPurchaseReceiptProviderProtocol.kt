/*
 * Declares the roaming receipt step. It takes EV roaming charging transaction data and a payment
 * method ID, and returns a promise of EVChargingPurchaseReceiptProviderCompleteCommand that
 * settles when the step finishes.
 */
package torsaria.flowcomponents.ev.receipt.roaming

import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ev.receipt.EVChargingPurchaseReceiptProviderCompleteCommand
import torsaria.flowcomponents.ev.receipt.SharedEVChargingPurchaseReceiptProviderProtocol

interface EVRoamingChargingPurchaseReceiptProviderProtocol : SharedEVChargingPurchaseReceiptProviderProtocol {
    fun transaction(
        paymentTransactionData: PaymentTransactionData.EVRoamingChargingPaymentTransactionData,
        paymentMethodID: String
    ): Promise<EVChargingPurchaseReceiptProviderCompleteCommand, Throwable, Any?>
}
