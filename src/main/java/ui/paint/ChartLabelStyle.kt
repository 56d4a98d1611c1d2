package ui.paint

import android.graphics.Paint
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** The style of a line chart's point labels: text paint and size, stroke width, and every how many points a label is shown. */
interface ChartLabelStyle {
    val textSize: TextUnit
    val strokeWidth: Dp
    val paint: Paint
    val labelInterval: Int
}
