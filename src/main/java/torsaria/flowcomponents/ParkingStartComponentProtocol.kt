package torsaria.flowcomponents

import definitions.TransactionError
import dk.brarono.componentkit3.Promise
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * Start outcome arrives through the returned Promise as the started ParkingTransaction.
 */
interface ParkingStartComponentProtocol {
    fun start(product: ParkingProduct, paymentAuthorization: PaymentAuthorization): Promise<ParkingTransaction, TransactionError, Void?>
}
