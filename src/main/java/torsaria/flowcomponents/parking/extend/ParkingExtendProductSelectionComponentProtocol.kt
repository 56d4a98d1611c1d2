/*
 * Declares the single extend entry point, which takes a parking transaction and returns a promise.
 */
package torsaria.flowcomponents.parking.extend

import dk.brarono.componentkit3.Promise
import torsaria.parking.ParkingTransaction

internal interface ParkingExtendProductSelectionComponentProtocol {
    fun extend(transaction: ParkingTransaction): Promise<*, *, *>
}
