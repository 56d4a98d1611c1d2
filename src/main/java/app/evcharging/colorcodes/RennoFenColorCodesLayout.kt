/*
 * Renders the color-code guide as a scrollable column with one section per vendor group. Each
 * non-empty group gets a line of its vendor names and a RennoFenVendorColorGuide for one vendor
 * chosen to represent it.
 */
package app.evcharging.colorcodes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer as VerticalSpacer
import dk.brarono.evcharging.home.entities.VendorName
import app.rennofen.help.RennoFenVendorColorGuide
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun RennoFenColorCodesLayout(vendorNames: List<VendorName>, modifier: Modifier) {
    // Sargo and Peblar chargers are shown together as one group
    val sargoPeblar = vendorNames.filter { it == VendorName.Sargo || it == VendorName.Peblar }
    val evBox = vendorNames.filter { it == VendorName.EvBox }

    // EvBox comes first and Sargo/Peblar second, and empty groups are skipped. Other vendors fall
    // into neither group, so input with none of these three vendors shows only the spacers.
    val filtered = buildList {
        if (evBox.isNotEmpty()) add(evBox to VendorName.EvBox)
        if (sargoPeblar.isNotEmpty()) {
            // For [Sargo, Peblar] the label reads "Sargo, Peblar" and the guide uses Peblar. For
            // [Sargo] alone, both the label and the guide use Sargo.
            val vendor = if (sargoPeblar.contains(VendorName.Peblar)) VendorName.Peblar else VendorName.Sargo
            add(sargoPeblar to vendor)
        }
    }
    // The interop connection passes this column's nested scrolling on to an enclosing View-based
    // scrolling parent.
    Column(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        VerticalSpacer(14.dp)
        filtered.forEach { (vendors, vendor) ->
            Text(
                text = vendors.joinToString(", ") { it.name },
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = OKTheme.cviTypography.body,
            )
            RennoFenVendorColorGuide(vendor)
        }
        VerticalSpacer(32.dp)
    }
}
