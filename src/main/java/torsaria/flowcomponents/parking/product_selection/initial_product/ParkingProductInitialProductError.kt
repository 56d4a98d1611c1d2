/*
 * Errors from building the initial product; cancelled, a handleable exception, is its only case.
 */
package torsaria.flowcomponents.parking.product_selection.initial_product

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingProductInitialProductError : HandleableException() {
    class cancelled : ParkingProductInitialProductError()
}
