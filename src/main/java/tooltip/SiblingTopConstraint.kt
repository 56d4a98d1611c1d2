/*
 * Spreads the element between the reference's start and end, using the edge position's percent as
 * the horizontal bias, and rests its bottom on the reference's top.
 */
package tooltip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SiblingTopConstraint(
    private val anchorRef: ConstrainedLayoutReference,
    private val tooltipStyle: EdgePosition,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(start = anchorRef.start, end = anchorRef.end, bias = tooltipStyle.percent)
        scope.bottom.linkTo(anchorRef.top)
    }
}
