/*
 * Renders a tappable card with a caller-supplied indicator slot above two lines of themed text on
 * a rounded, shadowed surface, plus a preview with placeholder content. Colours, shapes, shadow
 * and typography all come from the theme accessor.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.common.VSpacer

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

import app.ui.components.advancedShadow

/**
 * Fixed-width card that stacks the caller's indicator above a title and a subtitle; the whole
 * card is one click target.
 */
@Composable
fun ActiveTransactionCardLayout(
    indicatorView: @Composable () -> Unit,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source survives recomposition; the clickable uses it to
    // drive the ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Caller modifier goes first, so its size constraints win over the 150.dp width; the shadow
    // comes before clip so it isn't cut off, and clip precedes background and clickable so fill
    // and ripple follow the rounded shape.
    Box(
        modifier = modifier
            .width(150.dp)
            .advancedShadow(OkThemeAccess.appShadows.card)
            .clip(OkThemeAccess.appShapes.Round12)
            .background(OkThemeAccess.appColorScheme.surfaces.card)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding sits inside the clickable box, so taps on the 8.dp inset still reach the card.
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top Indicator Area
            indicatorView()

            // Fixed gap between indicator and text, whatever size the indicator has.
            VSpacer(10.dp)

            Text(
                text = title,
                color = OkThemeAccess.appColors.b_100_navy,
                style = OkThemeAccess.appTypography.cardTitle
            )

            Text(
                text = subtitle,
                color = OkThemeAccess.appColors.g_1,
                style = OkThemeAccess.appTypography.cardDescription
            )
        }
    }
}

@Composable
@Preview
private fun Preview_ActiveTransactionCard() {
    // size(180.dp, 110.dp) comes before the layout's width(150.dp), so the fixed 180.dp constraint
    // coerces that width and the card renders 180 by 110.
    ActiveTransactionCardLayout(
        indicatorView = {
            Box(
                modifier = Modifier
                    .size(100.dp, 50.dp)
            )
        },
        title = "Title",
        subtitle = "Subtitle",
        modifier = Modifier.size(180.dp, 110.dp),
        onClick = {}
    )
}
