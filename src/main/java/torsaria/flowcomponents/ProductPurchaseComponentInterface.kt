package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import torsaria.definitions.Transaction

/**
 * Contract for making a purchase.
 */
interface ProductPurchaseComponentInterface {
    /**
     * Start the purchase flow.
     */
    fun purchase(): Promise<*, *, *>

    /**
     * Returns a promise which will be fulfilled when transaction is complete.
     */
    fun resumePurchase(transaction: Transaction): Promise<*, *, *>
}
