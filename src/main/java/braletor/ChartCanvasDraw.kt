package braletor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.size

/**
 * A shortcut's content inside its remote views: a square column, outerAvailableSize dp on each
 * side, centring the icon and label (the same column ShortcutsButtonLayout builds).
 */
@Composable
internal fun ChartCanvasDraw(
    outerAvailableSize: Float,
    iconSize: Float,
    labelColor: Int,
    iconColor: Int,
    textColor: Int,
    rowColumnCount: Int,
    context: Context
) {
    Column(
        modifier = GlanceModifier.size(outerAvailableSize.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ShortcutsButtonLabel(context, labelColor, iconColor, textColor, iconSize, rowColumnCount)
    }
}
