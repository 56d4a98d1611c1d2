/*
 * Describes the product a user is asked to confirm at a station pump, either as a fuel item or as
 * a wash with its program, name, price and free flag. The wash case works out its display values
 * on each read: add-on name and price appear only while the add-on is selected, the name gets a
 * localized wash suffix unless it already ends with one, and the total combines wash and add-on
 * prices.
 */
package torsaria.flowcomponents.station.pump

import app.bindings.AppContext
import dk.brarono.okbilistkit.R
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.station.wash.WashProduct

sealed class ProductConfirmInfo {

    abstract val product: StationProduct

    data class fuel(override val product: StationProduct) : ProductConfirmInfo() {
        val displayID = product.displayID
    }

    data class wash(
        override val product: StationProduct,
        val washProgramProduct: WashProduct,
        val name: String,
        val price: String,
        val isFree: Boolean
    ) : ProductConfirmInfo() {

        /**
         * Read through washProgramProduct on every access, so the values derived from it follow
         * the add-on's current selection.
         */
        private val addOnProduct: WashProduct.AddOnProduct?
            get() = washProgramProduct.addOnProduct

        val addOnName: String?
            get() = addOnProduct?.takeIf { it.isSelected }?.name

        val addOnPrice: String?
            get() = addOnProduct?.takeIf { it.isSelected }?.price

        /**
         * True whenever an add-on exists, even if it is not selected; isAddOnProductSelected
         * checks the selection.
         */
        val hasAddOnProduct: Boolean
            get() = addOnProduct != null

        val nameWithWashSuffix: String
            get() {
                // Trimming first lets a name like "Premium Wash " with trailing spaces still match
                // the suffix.
                val washName = name.trim()
                val washSuffix = AppContext.getContext().getString(R.string.wash)

                // Check whether the wash name already has the suffix or not
                return if (washName.endsWith(washSuffix, ignoreCase = true)) {
                    washName
                } else {
                    AppContext.getContext().getString(R.string.wash_suffix, washName)
                }
            }

        val totalPrice: String
            get() {
                val washPrice = price.priceStringToDoubleOrNull()
                val addOnPrice = this.addOnPrice?.let { it.priceStringToDoubleOrNull() }

                // An unselected or missing add-on makes addOnPrice null, so the total is the plain
                // wash price, and a blank wash price becomes "0,00".
                return if (washPrice == null || addOnPrice == null) {
                    price.takeUnless { it.isBlank() } ?: "0,00"
                } else {
                    try {
                        (washPrice + addOnPrice).formatAsPrice()
                    } catch (error: NumberFormatException) {
                        // Fall back to the plain wash price if formatting fails
                        price
                    }
                }
            }

        fun isAddOnProductSelected(): Boolean {
            return addOnProduct?.isSelected == true
        }
    }
}
