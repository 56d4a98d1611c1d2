/*
 * Stacks a small widget column from top to bottom: an optional icon, a 4 dp gap, the caller's
 * content, another 4 dp gap and the button built from progressBar and badgeBackground.
 */
package app.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height

class SmallWidgetColumnContent(
    private val iconRes: Int?,
    private val iconSize: Float?,
    private val progressColor: Int?,
    private val content: @Composable () -> Unit,
    private val progressBar: Int,
    private val badgeBackground: Int?,
) {

    @Composable
    fun ColumnScope.Content() {
        // The icon is only drawn when all of its parts are present
        if (iconRes != null && iconSize != null && progressColor != null) {
            SmallWidgetIcon(iconRes, iconSize, progressColor)
        }
        // Both gaps are emitted even when the icon is skipped.
        Spacer(modifier = GlanceModifier.height(4.dp))
        content()
        Spacer(modifier = GlanceModifier.height(4.dp))
        SmallWidgetButton(progressBar, badgeBackground)
    }
}
