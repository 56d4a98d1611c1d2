/*
 * Declares the single-call contract for extending an existing parking transaction with a chosen
 * product, resolved asynchronously through a promise.
 */
package torsaria.flowcomponents.parking.extend

import dk.brarono.componentkit3.Promise

import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.ParkingTransactionError
import torsaria.parking.ParkingTransaction

interface ParkingExtendComponentProtocol {
    fun extend(product: ParkingProduct, oldTransaction: ParkingTransaction): Promise<ParkingTransaction,
            ParkingTransactionError, Unit>
}
