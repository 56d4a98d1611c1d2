/*
 * Builds the filter screen's top bar on the theme background: close and reset buttons at opposite
 * ends of a full-width row, with the title centred over them. showAction becomes the reset
 * button's enabled flag, and shadowVisible drives a shadow that fades in and out.
 */
package app.ui.header

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.common.CenterAlignRow as centerAlignRow
import app.ui.components.ShadowModifiers
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun FilterHeader(
    onCloseClick: () -> Unit,
    onResetClick: () -> Unit,
    showAction: Boolean,
    shadowVisible: Boolean,
    modifier: Modifier = Modifier
) {
    // Animates toward alpha 0.2 when shadowVisible is true and 0 otherwise over 300 ms, so
    // toggling fades rather than jumps.
    val shadowAlpha by animateFloatAsState(
        targetValue = if (shadowVisible) .2f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "fadingShadow_animatedAlpha"
    )

    val shadowModifier = ShadowModifiers.buildAdvancedShadow(
        modifier = Modifier,
        color = Color.Black,
        elevation = 12.dp,
        alpha = shadowAlpha
    )

    Box(
        modifier = shadowModifier
            .background(OKTheme.colors.palette.background)
            .fillMaxWidth()
            .padding(vertical = 15.dp, horizontal = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // This Box stacks its children: the row spans the width with the buttons pushed apart by
        // SpaceBetween, and HeaderText is centred on top, so the title stays centred whatever the
        // button widths.
        Box(
            contentAlignment = Alignment.Center
        ) {
            centerAlignRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                CloseButton(onClick = onCloseClick)
                ResetButton(
                    enabled = showAction,
                    onClick = onResetClick
                )
            }

            HeaderText()
        }
    }
}
