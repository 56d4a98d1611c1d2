package app.drawing2

import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.unit.Dp

/** How a line chart strokes its line: the paint and the stroke width it is drawn with. */
interface LineDrawer {
    val strokeWidth: Dp
    val paint: Paint
}
