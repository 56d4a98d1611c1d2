/*
 * Pins an element to the parent's top-start corner, inset 10 dp from both the start and top edges.
 */
package app.popover

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object StartTopOffsetConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 10.dp)
        scope.top.linkTo(scope.parent.top, margin = 10.dp)
    }
}
