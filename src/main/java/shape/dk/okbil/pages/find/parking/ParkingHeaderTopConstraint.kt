/*
 * Pins an element's top, start and end to its parent; as an object, one instance is shared.
 */
package shape.dk.okbil.pages.find.parking

import androidx.constraintlayout.compose.ConstrainScope

internal object ParkingHeaderTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
