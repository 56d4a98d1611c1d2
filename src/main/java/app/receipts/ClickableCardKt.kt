/*
 * Draws a card whose 136 by 88 dp surface sits inside an 8 dp padding with a shadow, and attaches
 * a single-fire click handler only when enabled. The title, subtitle, icon value and enabled flag
 * go to SolveFen inside a ConstraintLayout.
 */
package app.receipts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.advancedShadow
import app.ui.components.clickableOnce

@Composable
fun ClickableCard(
    title: String,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    enabled: Boolean = true
) {
    // Padding comes before background and size, so the colour and the 136 by 88 dp apply inside
    // the 8 dp inset, making the card 152 by 104 dp overall.
    val baseModifier = modifier
        .advancedShadow(shadow = OKTheme.shadows.Level1)
        .padding(8.dp)
        .background(OKTheme.colors.primaryColors.surface)
        .width(136.dp)
        .height(88.dp)

    // A disabled card gets no click modifier, so it shows no ripple and does not react to taps.
    val finalModifier = if (enabled) {
        baseModifier.then(Modifier.clickableOnce(indication = ripple(), onClick = onClick))
    } else {
        baseModifier
    }

    ConstraintLayout(modifier = finalModifier) {
        SolveFen(
            title = title,
            subtitle = subtitle,
            index = iconRes,
            isEnabled = enabled
        )
    }
}
