/*
 * Selects a parking product: it resolves one from an initial product, records a chosen product
 * along with a restart flag, and resets the selection.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProduct

interface ParkingProductSelectionComponentProtocol {
    fun product(initialProduct: ParkingProductInitialProduct): Promise<Any?, Throwable, Any?>
    fun product(
        selected: ParkingProduct,
        restartEnabled: Boolean
    )
    fun resetProductSelection()
}
