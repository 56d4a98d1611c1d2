package torsaria.definitions

import dk.brarono.handleable.exception.HandleableException
import torsaria.flowcomponents.ParkingTransactionError
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionError
import torsaria.flowcomponents.station.pump.FuelTransactionError
import torsaria.flowcomponents.station.wash.transaction.WashTransactionError

/**
 * Errors that may arise during a product purchase flow
 *
 * @property unknown An unknown error
 * @property cancelled The purchase was cancelled
 * @property cancelledAfterCompletedTransaction The purchase was cancelled, but note that a transaction had in fact already been completed
 * @property illegalTransactionArgument An illegal transaction argument
 * @property pumpTransaction A fuel transaction error
 * @property washTransaction A wash transaction error
 * @property evChargingTransaction An EV charging transaction error
 * @property parkingTransaction A parking transaction error
 */
sealed class ProductPurchaseError : HandleableException() {

    /**
     * Unlike the wrapper cases below, these are not data classes, so match them by type with is.
     */
    class unknown : ProductPurchaseError()
    class cancelled : ProductPurchaseError()
    /**
     * This is kept separate from cancelled because a transaction had already completed, so it must
     * not be handled as a plain cancellation.
     */
    class cancelledAfterCompletedTransaction : ProductPurchaseError()
    class illegalTransactionArgument : ProductPurchaseError()

    /**
     * Each wrapper keeps the flow-specific error, so handlers can branch on product type and then
     * inspect the inner error.
     */
    data class pumpTransaction(val fuelTransactionError: FuelTransactionError) : ProductPurchaseError()

    data class washTransaction(val washTransactionError: WashTransactionError) : ProductPurchaseError()

    data class evChargingTransaction(val evChargingTransactionError: EVChargingTransactionError) : ProductPurchaseError()

    data class parkingTransaction(val parkingTransactionError: ParkingTransactionError) : ProductPurchaseError()
}
