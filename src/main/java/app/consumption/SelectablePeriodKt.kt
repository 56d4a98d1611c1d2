/*
 * Draws one selectable period as a shadowed card row, with the title on the left and a check icon
 * on the right. A tap anywhere on the row hands the period back to the caller. The icon always
 * keeps its place in the layout but is only drawn when the period reports itself enabled, so rows
 * line up whether or not they show the check.
 */
package app.consumption

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose4.BrareRixUtils
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.ShadowModifiers
import app.theme.PrimaryColors as AppColors

@Composable
fun SelectablePeriod(period: TitledData, onItemSelected: (TitledData) -> Unit) {
    // Remembered so the same interaction source survives recomposition; because clickable receives
    // it with no indication, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The card frame passes the padded, full-width modifier to advancedShadow with the card
    // shadow. It then clips to the card shape before filling the background, so the colour stays
    // inside the card outline.
    Box(
        modifier = ShadowModifiers
            .advancedShadow(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                shadow = OkThemeAccess.shadows.card
            )
            .clip(OkThemeAccess.shapes.card)
            .fillMaxWidth()
            .background(OkThemeAccess.colors.background.primary)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onItemSelected(period) }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Despite its name, this value sets the check icon's opacity: 1f draws it when
            // isEnabled() is true, and 0f hides it while alpha still reserves its space.
            val titleAlpha =  if(period.isEnabled()) 1f else 0f
            Text(
                text = with(BrareRixUtils) { period.title.capitalize() },
                modifier = Modifier
                    .padding(start = 12.dp, top = 20.dp, bottom = 20.dp),
                style = OkThemeAccess.cviTypography.bodyStyle,
            )
            // The blank content description gives the icon no spoken label, and its tint comes
            // from the app's success colour.
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 20.dp, end = 12.dp, bottom = 20.dp)
                    .alpha(titleAlpha),
                tint = AppColors.success,
            )
        }
    }
}
