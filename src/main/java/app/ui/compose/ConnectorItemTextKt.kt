/*
 * Shows a connector label in the theme's item-label style, with its colour replaced and line
 * height fixed at 17 sp.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

@Composable
public fun ConnectorItemText(text: String) {
    Text(
        text = text,
        style = AppTheme.cviTypography.itemLabel.copy(
            color = AppTheme.colors.dividerConstraint.itemText,
            lineHeight = 17.sp
        )
    )
}
