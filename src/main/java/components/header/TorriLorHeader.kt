/*
 * Lays out a full-width header column: an optional circular icon badge pinned to the end edge,
 * then a title and a subtitle separated by fixed vertical spacers. Both texts use a fixed navy
 * theme color, and only the badge background takes the caller's color.
 */
package components.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.VSpacer

@Composable
@JvmName("CommonTorriLorHeader")
fun CommonTorriLorHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    painter: Painter?,
    color: Color = Color.Unspecified,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null painter the badge is skipped, but the 24 dp spacer still comes first, so the
        // title keeps its top gap.
        if (painter != null) {
            // Clipping comes before the background, so the caller's color fills only the 54 dp
            // circle. The end alignment moves just this badge to the trailing edge while the texts
            // stay at the start.
            Box(
                modifier = Modifier
                    .size(54.dp)
                    .clip(CircleShape)
                    .background(color)
                    .align(
                        alignment = Alignment.End
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painter,
                    contentDescription = null,
                )
            }
        }

        VSpacer(24.dp)
        Text(
            text = title,
            color = ThemeColors.Navy100,
            style = OKTypography.titleStyle,
        )

        VSpacer(22.dp)
        Text(
            text = subtitle,
            color = ThemeColors.Navy100,
            style = OKTypography.subtitleStyle
        )
    }

}
