package app.compose.lambdas2

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1

object ParentEdgeConstraint : Function1<ConstrainScope, Unit> {
    /** Anchors the start and top edges of the measured control to its parent container. */
    override fun invoke(constrainScope: ConstrainScope) {
        // Only start and top are linked, leaving end and bottom free, so the control sits at the
        // parent's top-start corner.
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
