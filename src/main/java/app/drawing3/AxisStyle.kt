package app.drawing3

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** The style of a line chart's value axis: label paint, size and format, the rect labels are measured into, and their margin. */
interface AxisStyle {
    val textSize: TextUnit
    val paint: Paint
    val textBounds: Rect
    val margin: Dp
    val format: (Float) -> String
}
