/*
 * Renders a two-line charger row header in a column: the title sits above the subtitle with a
 * one-dp gap, and both use the same navy colour. The row state only decides which of the two theme
 * text styles each line gets.
 */
package app.evcharging.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.VSpacer

/** Two-line header; the styles of title and subtitle swap while the row is active or disabled. */
@Composable
fun RennoFenChargerRowHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    isActive: Boolean,
    isDisabled: Boolean,
) {
    val titleStr = OkThemeAccess.cviTypography.titleStyle
    val textStr = OkThemeAccess.cviTypography.subtitleStyle

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Idle rows, neither active nor disabled, give the title the title style. For example,
        // isActive=true and isDisabled=false put the title in the subtitle style.
        Text(
            text = title,
            style = if (!isActive && !isDisabled) titleStr else textStr,
            color = OkThemeAccess.appCviColors.Navy100
        )
        VSpacer(1.dp)
        Text(
            text = subtitle,
            style = if (!isActive && !isDisabled) textStr else titleStr,
            color = OkThemeAccess.appCviColors.Navy100
        )
    }
}
