/*
 * Declares the entry point that lets a user pick, confirm and apply an extension to an existing
 * parking transaction.
 */
package torsaria.flowcomponents.parking.extend

import dk.brarono.componentkit3.Promise

import torsaria.flowcomponents.ParkingProductSelectionError
import torsaria.parking.ParkingTransaction

interface ParkingExtendProductComponentProtocol {
    fun extend(transaction: ParkingTransaction): Promise<ParkingTransaction, ParkingProductSelectionError, Unit>
}
