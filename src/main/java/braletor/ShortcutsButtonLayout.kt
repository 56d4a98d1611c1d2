package braletor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The inner content of a large widget's shortcut button: a square column, outerAvailableSize dp
 * on each side, centring the icon and label (ChartCanvasDraw).
 */
class ShortcutsButtonLayout(
    val outerAvailableSize: Float,
    val iconSize: Float,
    val labelColor: Int,
    val iconColor: Int,
    val textColor: Int,
    val rowColumnCount: Int,
    val context: Context,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The Compose compiler makes the body's group and skipping again.
        val body: @Composable () -> Unit = {
            ChartCanvasDraw(outerAvailableSize, iconSize, labelColor, iconColor, textColor, rowColumnCount, context)
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
