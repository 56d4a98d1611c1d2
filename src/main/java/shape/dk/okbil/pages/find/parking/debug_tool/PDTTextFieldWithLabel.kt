/*
 * Renders a label and its value side by side in one row for the parking debug tool. Both use the
 * theme's body style, with the label in Indigo100 and the value in black.
 */
package shape.dk.okbil.pages.find.parking.debug_tool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

@Composable
fun PDTTextFieldWithLabel(
    label: String,
    text: String,
) {

    // Top alignment keeps both texts level at their first line when either one wraps.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = label,
            style = AppTheme.typography.body.copy(color = AppTheme.colors.Indigo100),
        )

        Text(
            text = text,
            style = AppTheme.typography.body.copy(color = AppTheme.palette.semantic.Black),
        )

    }
}
