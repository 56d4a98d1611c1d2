package drawing

import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.unit.Dp

/** How a line chart draws each point: the paint and the point's size across. */
interface PointDrawer {
    val size: Dp
    val paint: Paint
}
