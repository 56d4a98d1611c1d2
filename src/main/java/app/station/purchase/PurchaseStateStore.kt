package app.station.purchase

import dk.brarono.feature.common.station.StationPurchaseState

/**
 * A store which holds individual purchase states by their index
 */
internal class PurchaseStateStore : PaymentContext {
    /**
     * A map of pending purchases
     */
    val purchases = LinkedHashMap<Int, StationPurchaseHolder>()

    /**
     * Cancels the purchase with the given index, if it exists
     *
     * @param purchaseIndex The index of the purchase to cancel
     */
    override fun cancelPurchase(purchaseIndex: Int) {
        // An unknown index does nothing. For a known one, the card is dismissed before the entry
        // is removed.
        purchases[purchaseIndex]?.run {
            repository.daldaTraViewModel.dismiss()
            purchases.remove(purchaseIndex)
        }
    }

    /**
     * Updates the purchase state for the given purchase
     *
     * @param purchaseIndex The index of the purchase to update
     * @param newState The new purchase state
     */
    override fun updatePurchaseState(purchaseIndex: Int, newState: StationPurchaseState) {
        // An unknown index is ignored, and no new entry is created.
        purchases[purchaseIndex]?.purchaseState = newState
    }

    /**
     * Whether the given purchase is the one registered last, which is the purchase under way.
     */
    fun isCurrentPurchase(purchaseIndex: Int): Boolean = purchases.keys.lastOrNull() == purchaseIndex
}
