/*
 * Draws a full-width, 68 dp tall card that can be tapped, with a soft shadow, and places the
 * caller's icon and title content side by side, centred vertically. The caller's modifier is
 * extended rather than replaced, so its settings apply before the shadow, size and click handling
 * added here.
 */
package app.cardicon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ripple
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.OKThemeLocals
import app.ui.common.HSpacer
import app.ui.components.buildAdvancedShadow

@Composable
fun CardItemLayout(
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    modifier: Modifier
) {

    // The shadow goes onto the caller's modifier first so it wraps the whole card: black at 11%
    // opacity, 5 dp radius, 7 dp corners.
    val shadowedModifier = modifier.buildAdvancedShadow(
        shadowColor = Color.Black,
        alpha = 0.11f,
        shadowRadius = 5.dp,
        cornerRadius = 7.dp
    )

    // The whole row reacts to taps with a ripple, and the interaction source is remembered so it
    // lasts across recompositions.
    Row(
        modifier = l5_2.g(
            shadowedModifier
                .fillMaxWidth()
                .height(68.dp),
            5f
        )
            .background(OKThemeLocals.colors.current.uiColors.let {
                AppColors.background
            })
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 12 dp inset from the card's left edge, with a second 12 dp gap between icon and title.
        HSpacer(12.dp)

        icon()

        HSpacer(12.dp)

        title()
    }
}
