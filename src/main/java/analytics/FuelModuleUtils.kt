/*
 * Turns a station's products into composable lambdas for the caller to place and invoke. A missing
 * or empty list gives no items. One product gives a labelled card with an icon for its type, and
 * two or more give numbered cards in list order. Every item passes its own product to
 * onProductClick.
 */
package analytics

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.lambdas4.CardNumberButton
import app.compose.lambdas4.CardTextButton
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.R as BilistKitR
import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct

fun getPumpOrWashItems(
    list: List<StationProduct>?,
    onProductClick: (StationProduct) -> Unit,
): List<@Composable () -> Unit> {
    return if (list.isNullOrEmpty())
        emptyList()
    else if (list.size == 1) {
        val product = list.single()
        listOf(
            {
                // The label depends only on type: wash gets the wash text, and fuel, truckDiesel
                // and any other type all get the tank text.
                val label = stringResource(
                    when (product.type) {
                        ProductType.fuel -> R.string.tank
                        ProductType.truckDiesel -> R.string.tank
                        ProductType.wash -> R.string.vask
                        else -> R.string.tank
                    }
                )
                CardTextButton(
                    text = label,
                    icon = when (product.type) {
                        // The icon separates cases that share a label: truckDiesel gets the truck
                        // icon, and types other than wash or truckDiesel fall back to the fuel
                        // icon.
                        ProductType.fuel -> BilistKitR.drawable.icon_button_fuel
                        ProductType.truckDiesel -> BilistKitR.drawable.icon_button_truckfuel
                        ProductType.wash -> BilistKitR.drawable.icon_button_wash
                        else -> BilistKitR.drawable.icon_button_fuel
                    },
                    onClick = { onProductClick(product) }
                )
            }
        )
    } else
        list.map { product ->
            @Composable {
                // For example, three products with displayID 1, 2 and 3 give three buttons
                // labelled "1", "2" and "3".
                CardNumberButton(
                    text = product.displayID.toString(),
                    onClick = { onProductClick(product) }
                )
            }
        }
}
