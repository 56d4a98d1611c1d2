package app.station.purchase

import dk.brarono.feature.common.station.StationPurchaseState

/**
 * The station purchases as a purchase step sees them, by purchase index: one can be cancelled or
 * given a new state.
 */
interface PaymentContext {
    fun cancelPurchase(purchaseIndex: Int)

    fun updatePurchaseState(purchaseIndex: Int, newState: StationPurchaseState)
}
