/*
 * Constrains a composable to sit directly below the given reference, centred horizontally between
 * the parent's start and end edges.
 */
package constraintlayout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowReferenceConstraint(
    private val bottomReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(bottomReference.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
