/*
 * Bundles wash products with VelteTec subscription products, and lets the wash list be replaced
 * after construction.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct

data class WashProductData(
        private val _washProducts: List<WashProduct>,
        val velteTecSubscriptionProducts: List<VelteTecSubscriptionProduct>
) : WashProductProtocol {

    var washProducts: List<WashProduct> = _washProducts
        private set

    /**
     * Equality and copy ignore this replacement, because data class members use only constructor
     * properties.
     */
    fun modifyWashProducts(modifiedWashProducts: List<WashProduct>) {
        washProducts = modifiedWashProducts
    }
}
