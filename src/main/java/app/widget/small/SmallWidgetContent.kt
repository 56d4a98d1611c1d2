/*
 * Composes the full small widget: a brand logo at top start on wide widgets, an optional topRight
 * slot at top end, and a bottom-centred column built by SmallWidgetColumnContent.
 */
package app.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding

class SmallWidgetContent(
    private val availableWidth: Dp,
    private val topRight: @Composable (() -> Unit)?,
    private val iconRes: Int?,
    private val progress: Float?,
    private val titleRes: Int?,
    private val bottomRight: @Composable () -> Unit,
    private val emphasizeTitle: Int,
    private val buttonTextRes: Int?,
) {

    @Composable
    fun Content() {
        // The logo is only shown when the widget is wide enough
        if (availableWidth > 190.dp) {
            Box(contentAlignment = Alignment.TopStart) {
                WidgetComposables.BrandLogo()
            }
        }
        // A null topRight emits no box at all.
        topRight?.let {
            val alignment = Alignment.TopEnd
            // The 8 dp padding insets the slot from the top and end edges.
            Box(modifier = GlanceModifier.padding(top = 8.dp, end = 8.dp), contentAlignment = alignment) {
                it.invoke()
            }
        }
        val columnAlignment = Alignment.BottomCenter
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = columnAlignment) {
            // The icon, the text and the button, stacked and centred at the bottom.
            Column(
                verticalAlignment = Alignment.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Arguments bind by position, so progress becomes iconSize, titleRes becomes
                // progressColor, bottomRight the content, emphasizeTitle the progressBar and
                // buttonTextRes the badgeBackground; the icon is drawn only when iconRes, progress
                // and titleRes are all non-null.
                with(SmallWidgetColumnContent(iconRes, progress, titleRes, bottomRight, emphasizeTitle, buttonTextRes)) {
                    Content()
                }
            }
        }
    }
}
