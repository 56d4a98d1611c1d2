/*
 * Holds a snapshot of the product section view models shown in a product selection.
 */
package products

data class ProductSelectionState(
    val productsSectionItems: List<ProductsSectionViewModel>,
)
