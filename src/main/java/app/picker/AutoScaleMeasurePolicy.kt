/*
 * Measures the child tagged SCALE_BOX_ID and compares its max intrinsic width with the incoming
 * max width. When the child is too wide, it is measured without constraints at its natural size so
 * that the scale modifier can shrink it on screen. Otherwise it is measured with the parent's
 * constraints and the shared factor is cleared.
 */
package app.picker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

/**
 * MeasurePolicy that auto-scales content when it exceeds available width
 */
class AutoScaleMeasurePolicy(
    private val scaleState: MutableState<Float?>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measureables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Find the Box layer
        val boxLayer = measureables.first { it.layoutId == "SCALE_BOX_ID" }

        val intrinsicWidth = boxLayer.maxIntrinsicWidth(constraints.maxHeight)
        val parentWidth = constraints.maxWidth

        // Calculate scale factor
        val scale = if (intrinsicWidth > parentWidth) {
            // Example: an intrinsic width of 400 in a parent of 300 gives 0.75, and equal widths
            // give null.
            parentWidth.toFloat() / intrinsicWidth
        } else null

        return if (scale != null) {
            val boxPlaceable = boxLayer.measure(
                constraints.copy(minWidth = 0, maxWidth = Int.MAX_VALUE, minHeight = 0, maxHeight = Int.MAX_VALUE)
            )
            layout(
                boxPlaceable.width,
                boxPlaceable.height
            ) {
                boxPlaceable.place(0, 0)
                // Written during placement, so readers of the state recompose after this pass
                // instead of during measurement.
                scaleState.value = scale
            }
        } else {
            val boxPlaceable = boxLayer.measure(constraints)
            layout(
                boxPlaceable.width,
                boxPlaceable.height
            ) {
                boxPlaceable.place(0, 0)
                scaleState.value = null
            }
        }
    }
}
