/*
 * Draws a tappable chip for a FaqCategory: a rounded, shadowed row with a 32 dp icon tile followed
 * by the category's label. Selection is not stored here; the caller passes selected and flips it
 * in onToggle, and each change retargets three animated colors that crossfade over 200 ms.
 */
package faq.categorychip

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import app.theme.OKTypography
import dk.brarono.feature.common.faq.domain.FaqCategory

@Composable
fun CategoryFilterChip(
    category: FaqCategory,
    selected: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each animateColorAsState keeps its animation across recompositions, so if selected flips
    // mid-transition the color moves from its current value toward the new target instead of
    // restarting.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) OKTheme.okCviColors.chipSelected else OKTheme.appCviColors.White,
        animationSpec = tween(durationMillis = 200),
        label = "ChipBackgroundColor",
    )
    val textColor by animateColorAsState(
        targetValue = if (selected) OKTheme.appCviColors.White else OKTheme.appCviColors.Navy100,
        animationSpec = tween(durationMillis = 200),
        label = "ChipTextColor",
    )
    val iconBackgroundColor by animateColorAsState(
        targetValue = if (selected) Color(0xFF53AF7F) else OKTheme.appCviColors.Lavender,
        animationSpec = tween(durationMillis = 200),
        label = "IconBackgroundColor",
    )

    // Modifier order matters: shadow comes before clip so the shadow is not cut away, clip
    // precedes background and clickable so fill and ripple stay inside the 12 dp corners, and
    // padding comes last so taps on the padding still count. With 5 dp vertical padding, a 32 dp
    // tile gives a 42 dp row unless the label is taller.
    Row(
        modifier = modifier
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(12.dp),
                spotColor = Color(0x0A0A0A14),
            )
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = backgroundColor,
            )
            .clickable(onClick = onToggle)
            .padding(vertical = 5.dp)
            .padding(start = 5.dp, end = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = iconBackgroundColor,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Selected icons get a plain white tint; otherwise Color.Unspecified leaves the
            // painter's own colors. With contentDescription null, the label Text beside it is the
            // only description.
            Icon(
                painter = painterResource(category.iconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = if (selected) Color.White else Color.Unspecified,
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(category.displayNameRes),
            color = textColor,
            style = OKTypography.chipLabel,
        )
    }
}
