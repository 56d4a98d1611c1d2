/*
 * Handles the end of a purchase when no active screen is showing; the transaction data may be
 * null.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransactionData

interface ProductPurchaseCoordinatorInactiveApplicationNotificationProviderInterface {
    fun productPurchaseCompleted(paymentTransactionData: PaymentTransactionData?): Promise<*, *, *>
}
