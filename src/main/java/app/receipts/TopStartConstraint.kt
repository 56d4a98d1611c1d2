/*
 * Constraint block that pins a composable 20dp from its ConstraintLayout parent's top and start
 * edges.
 */
package app.receipts

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 20.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 20.dp)
    }
}
