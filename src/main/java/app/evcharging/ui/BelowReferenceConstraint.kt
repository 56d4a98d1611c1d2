/*
 * Constraint block that links an element's top and bottom to the reference's bottom edge, centring
 * it vertically on that edge, and aligns its end with the reference's end.
 */
package app.evcharging.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowReferenceConstraint(val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        scope.bottom.linkTo(reference.bottom)
        scope.end.linkTo(reference.end)
    }
}
