/*
 * Draws a small text button showing the reset-filter string, with a rounded, rippling click area
 * that gives a long-press haptic pulse before calling onClick. When disabled, the click is turned
 * off and the text switches from the theme's accent colour to a brown shade.
 */
package app.ui.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

import dk.ok.android.obrono.R

@Composable
fun ResetButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    val hapticFeedback = LocalHapticFeedback.current
    // Remembered so the same interaction source survives recomposition and the ripple keeps its
    // pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    val tintColor = if (enabled) OkThemeAccess.colors.accent.Accent else OkThemeAccess.appCviColors.Brown100
    // Clipping comes before clickable, so the ripple stays inside the 5 dp rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = {
                    // give tactile feedback before running the click action
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    onClick()
                },
                enabled = enabled
            ),
        contentAlignment = Alignment.Center
    ) {
        // The 7 dp padding sits inside the clickable box, so it widens the touch area around the
        // text.
        Text(
            modifier = Modifier
                .padding(7.dp),
            text = stringResource(R.string.reset_filter),
            style = OkThemeAccess.typography.labelStyle.copy(
                color = tintColor
            )
        )
    }
}
