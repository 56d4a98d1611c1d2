/*
 * Wraps a station product for display and carries the callback that runs when the product is
 * picked. It derives a title, a display id string and a colour from the product type. Fuel and
 * truck diesel get the pump title, and every other type gets the wash hall title.
 */
package products

import androidx.databinding.ObservableBoolean

import app.bindings.AppContext
import dk.brarono.okdevicekit.R

import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct

internal data class ProductItemViewModel(
    val product: StationProduct,
    val clicked: PurchaseFlowCallback,
) : ObservableFlagProvider {
    private val flag: ObservableBoolean = ObservableBoolean(false)
    override fun getFlag(): ObservableBoolean = flag
    /**
     * The title and colour are resolved once, when the object is built, through the app context,
     * so later changes in the resources are not picked up.
     */
    val title: String = if (product.type !is ProductType.fuel && product.type !is ProductType.truckDiesel) {
        AppContext.get().getString(R.string.washhall)
    } else {
        AppContext.get().getString(dk.brarono.okbilistkit.R.string.stand)
    }
    val displayId: String = product.displayID.toString()
    val colorRes: Int = when (product.type) {
        is ProductType.fuel -> dk.brarono.okbilistkit.R.color.pump_card_color
        is ProductType.truckDiesel -> R.color.filter_item_truck
        else -> R.color.wash_card_color
    }
}
