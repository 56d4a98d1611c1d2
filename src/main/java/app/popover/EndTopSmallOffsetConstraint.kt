/*
 * Pins an element to the parent's top-end corner, inset 9 dp from both edges, one less than
 * EndTopOffsetConstraint.
 */
package app.popover

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object EndTopSmallOffsetConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, margin = 9.dp)
        scope.top.linkTo(scope.parent.top, margin = 9.dp)
    }
}
