/*
 * Lays out a popover header as a padded, full-width column with a fixed 22 dp top gap. An optional
 * box follows, with a dismiss icon at top start, a subtitle at top centre and trailing content at
 * top end. Below it come a caller-chosen gap, an extra 18 dp gap when no subtitle is requested,
 * and an optional divider. The caller's textContent slot draws the subtitle text. leadingContent
 * is only checked against null and is never invoked.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer

@Composable
fun PopoverHeaderContent(
    horizontalPadding: Dp,
    showDismiss: Boolean,
    verticalSpacing: Dp,
    showSubtitle: Boolean,
    subtitle: String,
    showDivider: Boolean,
    onDismiss: () -> Unit,
    dismissRotation: Float,
    dismissIconResId: Int,
    leadingContent: @Composable (() -> Unit)?,
    textContent: @Composable (String) -> Unit,
    trailingContent: @Composable () -> Unit
) {
    // This is the height reserved above the subtitle when leadingContent is non-null.
    val iconSize = 37.dp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VSpacer(height = 22.dp)

        // The subtitle and the trailing content live inside this box, so with showDismiss false
        // neither of them is drawn.
        if (showDismiss) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // remember keeps one interaction source across recompositions. Because indication
                // is null, tapping the icon shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painterResource(dismissIconResId),
                    "Dismiss",
                    Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onDismiss() }
                        )
                        .rotate(dismissRotation)
                )
                // Both the flag and non-whitespace text are needed, so showSubtitle true with a
                // subtitle of only spaces draws nothing.
                if (showSubtitle && !subtitle.isBlank()) {
                    Column(
                        modifier = Modifier.align(Alignment.TopCenter),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This pushes the subtitle down by iconSize to make room.
                        if (leadingContent != null) {
                            Spacer(modifier = Modifier.height(iconSize))
                        }
                        textContent.invoke(subtitle)
                    }
                }
                Box(modifier = Modifier.align(Alignment.TopEnd)) {
                    trailingContent.invoke()
                }
            }
        }

        VSpacer(height = verticalSpacing)
        // This depends only on showSubtitle and subtitle, not on showDismiss. With showDismiss
        // false and a non-blank subtitle, neither the subtitle nor this 18 dp filler appears.
        if (!showSubtitle || subtitle.isBlank()) {
            Spacer(modifier = Modifier.height(18.dp))
        }

        if (showDivider) {
            Divider(color = OKTheme.colors.base.divider)
        }
    }
}
