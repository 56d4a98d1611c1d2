package app.formatting

import android.graphics.Rect
import androidx.compose.ui.unit.TextUnit

/** The style of a bar chart's value axis: label size and format, and the rect labels are measured into. */
interface AxisStyle {
    val textSize: TextUnit
    val bounds: Rect
    val listener: (Float) -> String
}
