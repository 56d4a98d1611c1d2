/*
 * Constraint that pins a composable to its parent's top edge and stretches it between the parent's
 * start and end edges.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartEndConstraint : (ConstrainScope) -> Unit {
	override fun invoke(constrainScope: ConstrainScope) {
		constrainScope.top.linkTo(constrainScope.parent.top)
		constrainScope.start.linkTo(constrainScope.parent.start)
		constrainScope.end.linkTo(constrainScope.parent.end)
	}
}
