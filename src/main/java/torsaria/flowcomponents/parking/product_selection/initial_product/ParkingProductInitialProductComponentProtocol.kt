/*
 * Contract for components that produce the initial parking product through a promise.
 */
package torsaria.flowcomponents.parking.product_selection.initial_product

import dk.brarono.componentkit3.Promise

interface ParkingProductInitialProductComponentProtocol {
    fun initialProduct(): Promise<Any?, Throwable, Any?>
}
