/*
 * Contract for choosing from a product list via a promise, applying a given selection, and
 * resetting it.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import torsaria.definitions.StationProduct
import torsaria.definitions.StationProductSelection

interface ProductSelectionProviderInterface {
    fun product(products: List<StationProduct>): Promise<Any?, Throwable, Any?>
    fun product(selected: StationProductSelection)
    fun resetProductSelection()
}
