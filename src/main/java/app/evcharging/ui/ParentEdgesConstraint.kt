/*
 * Singleton constraint that pins an element's top, start and end to its parent, leaving its bottom
 * unconstrained.
 */
package app.evcharging.ui

import androidx.constraintlayout.compose.ConstrainScope

object ParentEdgesConstraint : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
