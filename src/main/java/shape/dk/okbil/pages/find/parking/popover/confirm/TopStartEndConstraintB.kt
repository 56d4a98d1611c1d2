/*
 * Pins a composable to its parent's top, start and end edges; the confirm content applies it to
 * the zone info for Automatic data.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartEndConstraintB : (ConstrainScope) -> Unit {
	override fun invoke(constrainScope: ConstrainScope) {
		constrainScope.top.linkTo(constrainScope.parent.top)
		constrainScope.start.linkTo(constrainScope.parent.start)
		constrainScope.end.linkTo(constrainScope.parent.end)
	}
}
