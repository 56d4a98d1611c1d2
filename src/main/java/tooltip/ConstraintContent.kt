package tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Places the body at the bottom of the layout and the tip right above it,
 * positioned along the body's width by the edge position's bias.
 */
@Composable
inline fun ConstraintLayoutScope.ConstraintContent(
    offsetDp: Dp,
    gapDp: Dp,
    tooltipStyle: EdgePosition,
    tipContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit
) {
    // The first ref constrains the body and the second constrains the tip.
    val anchor = createRefs()
    val first = anchor.component1()
    val second = anchor.component2()
    // The body gets twice the offset as padding on the side the offset points away from
    val padding = Modifier
        .constrainAs(first, remember { ParentEdgesConstraint })
        .padding(
            start = if (offsetDp < 0.dp) -2 * offsetDp else 0.dp,
            end = if (offsetDp > 0.dp) 2 * offsetDp else 0.dp
        )
    // Example: offset 3dp gives 6dp end padding and 0dp start padding; offset -3dp gives 6dp start
    // padding.
    Box(
        modifier = padding,
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        bodyContent()
    }
    // The tip is inset by the offset's magnitude plus the gap on both sides. Example: offset -4dp
    // and gap 8dp give 12dp per side.
    val siblingPadding = (if (offsetDp < 0.dp) -offsetDp else offsetDp) + gapDp
    // The tip's constraint is rebuilt only when the body ref or the edge position changes.
    Box(
        modifier = Modifier
            .constrainAs(second, remember(first, tooltipStyle) { SiblingTopConstraint(first, tooltipStyle) })
            .padding(start = siblingPadding, end = siblingPadding),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        tipContent()
    }
}
