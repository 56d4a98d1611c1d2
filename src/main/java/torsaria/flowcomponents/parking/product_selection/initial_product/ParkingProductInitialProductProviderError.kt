/*
 * Error type for the start-time provider, with cancelled, a handleable exception, as its only
 * case.
 */
package torsaria.flowcomponents.parking.product_selection.initial_product

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingProductInitialProductProviderError : HandleableException() {
    class cancelled : ParkingProductInitialProductProviderError()
}
