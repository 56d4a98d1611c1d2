/*
 * Sizes a layout child to an exact box taken from the ratioWidth by ratioHeight pair. measure
 * clamps that pair into the incoming constraints and derives one axis from the other when only one
 * axis is bounded. It then measures the child at that fixed size and reports the child's size.
 */
package app.lottie

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain

class AspectRatioNode : Modifier.Node(), LayoutModifierNode {
    
    /**
     * Used as the divisor when only the width is bounded, so it must be nonzero then. ratioHeight
     * plays the same part when only the height is bounded.
     */
    var ratioWidth: Int = 0

    var ratioHeight: Int = 0

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val constrained = constraints.constrain(androidx.compose.ui.unit.IntSize(ratioWidth, ratioHeight))
        
        // Width bounded, height not: a 16x9 ratio with width fixed at 320 gives height 320 * 9 /
        // 16 = 180, with any fraction dropped.
        val measurableConstraints = if (constraints.maxHeight == androidx.compose.ui.unit.Constraints.Infinity && constraints.maxWidth != androidx.compose.ui.unit.Constraints.Infinity) {
            // Width is defined, so calculate the height based on the ratio
            val h = constrained.width * ratioHeight / ratioWidth
            androidx.compose.ui.unit.Constraints(
                minWidth = constrained.width, maxWidth = constrained.width,
                minHeight = h, maxHeight = h
            )
        } else if (constraints.maxWidth == androidx.compose.ui.unit.Constraints.Infinity && constraints.maxHeight != androidx.compose.ui.unit.Constraints.Infinity) {
            // Height is defined, so calculate the width based on the ratio
            val w = constrained.height * ratioWidth / ratioHeight
            androidx.compose.ui.unit.Constraints(
                minWidth = w, maxWidth = w,
                minHeight = constrained.height, maxHeight = constrained.height
            )
        } else {
            // When both axes are bounded, or both are unbounded, the clamped pair is used as is.
            androidx.compose.ui.unit.Constraints(
                minWidth = constrained.width, maxWidth = constrained.width,
                minHeight = constrained.height, maxHeight = constrained.height
            )
        }

        val placeable = measurable.measure(measurableConstraints)

        return layout(placeable.width, placeable.height, placementBlock = PlacementBlock(placeable))
    }
}
