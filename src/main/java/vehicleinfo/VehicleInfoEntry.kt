/*
 * Shows a label above its value, with spacing and a 1 dp full-width divider underneath, exposed to
 * accessibility services as one merged node.
 */
package vehicleinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor
import app.ui.common.VSpacer

@Composable
fun VehicleInfoEntry(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // clearAndSetSemantics hides both Texts from screen readers and leaves only the semantics that
    // pricePerDescription sets for label and value.
    Column(
        modifier = Modifier.clearAndSetSemantics {
            pricePerDescription(label, value)
        }
    ) {
        VSpacer(height = 12.dp)
        Text(
            text = label,
            style = OKThemeAccessor.cviTypography.labelText
        )
        VSpacer(height = 4.dp)
        Text(
            text = value,
            style = OKThemeAccessor.cviTypography.valueText
        )
        VSpacer(height = 12.dp)
        // The caller's modifier starts this chain, so it sizes and places only the divider.
        Box(
            modifier.fillMaxWidth()
                .height(1.dp)
                .background(OKThemeAccessor.colors.palette.divider),
        )
    }
}
