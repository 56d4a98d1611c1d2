/*
 * Sealed handleable exception for product selection; its only case, cancelled, carries no data.
 */
package torsaria.flowcomponents.parking.product_selection

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingProductSelectionProviderError : HandleableException() {
    class cancelled : ParkingProductSelectionProviderError()
}
