/*
 * Holds the items for one product type, as one section of the popover list.
 */
package products

import products.ObservableFlagProvider as ActionsSection
import torsaria.definitions.ProductType

data class ProductsSectionViewModel(
    val items: List<ActionsSection>,
    val productType: ProductType
)
