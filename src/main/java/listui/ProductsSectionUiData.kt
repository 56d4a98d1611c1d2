/*
 * Pairs a product type with its items, comparing and hashing by both values rather than by
 * identity.
 */
package listui

import torsaria.definitions.ProductType

class ProductsSectionUiData(val productType: ProductType, val items: ArrayList<*>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductsSectionUiData) return false

        if (productType != other.productType) return false
        // ArrayList equality is element by element and order-sensitive, so the same items in
        // another order are unequal.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productType.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductsSectionUiData(productType=$productType, items=$items)"
    }
}
