package app.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.segmentstyle.SegmentStyle

/** Paints confetti segments. */
object SegmentRenderer {
    /** Fills the [segment]'s rectangle at its offset in the [style]'s colour for [index]. */
    fun drawSegment(scope: DrawScope, segment: DrawableSegment, index: Int, style: SegmentStyle) {
        scope.drawRect(
            color = style.colorAt(index),
            topLeft = Offset(segment.left, segment.top),
            size = Size(segment.width, segment.height),
        )
    }
}
