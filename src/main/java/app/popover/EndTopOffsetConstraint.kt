/*
 * Pins an element to the parent's top-end corner, inset 10 dp from both the end and top edges.
 */
package app.popover

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object EndTopOffsetConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, margin = 10.dp)
        scope.top.linkTo(scope.parent.top, margin = 10.dp)
    }
}
