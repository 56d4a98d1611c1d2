@file:JvmName("TorriLorHeaderKt")

package app.receipts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import dk.brarono.okbilistkit.R

import torsaria.definitions.PaymentTransactionData.ProductPaymentTransactionData.ProductType

import app.theme.OKThemeLocals
import components.header.CommonTorriLorHeader

// Header of the fuel and wash quick receipt with a product icon and module color

/**
 * Icon, background color and title depend on productType. A null type gives no icon, an
 * unspecified color and the wash title.
 */
@Composable
fun TorriLorHeader(productType: ProductType?, padding: Modifier) {
    // Only truckDiesel and wash have their own icons; fuel and every other type use the fuel icon.
    val icon = when (productType) {
        null -> null
        ProductType.truckDiesel -> R.drawable.icon_service_truck_extralarge
        ProductType.wash -> R.drawable.icon_service_wash_extralarge
        else -> R.drawable.icon_service_fuel_extralarge
    }
    val painter = icon?.let { painterResource(it) }
    // Module colours: truckDiesel shadowBlack, wash infoBlue, every other type dividerGray.
    val backgroundColor = productType?.let { moduleBackgroundColor(it) }
    // Fuel and truck diesel use the fuel title, everything else (also no type) the wash title
    val titleRes = if (productType == ProductType.fuel || productType == ProductType.truckDiesel) {
        dk.ok.android.obrono.R.string.fuel_torrilor_header_title
    } else {
        dk.ok.android.obrono.R.string.wash_torrilor_header_title
    }
    CommonTorriLorHeader(
        title = stringResource(titleRes),
        subtitle = stringResource(dk.ok.android.obrono.R.string.fuel_and_wash_torrilor_header_subtitle),
        modifier = padding,
        painter = painter,
        // Without a type the header receives Color.Unspecified rather than a module color.
        color = backgroundColor ?: Color.Unspecified,
    )
}

@Composable
private fun moduleBackgroundColor(type: ProductType): Color {
    val primaryColors = OKThemeLocals.LocalColors.current.primaryColors
    return when (type) {
        ProductType.truckDiesel -> primaryColors.shadowBlack
        ProductType.wash -> primaryColors.infoBlue
        else -> primaryColors.dividerGray
    }
}
