/*
 * Pins a composable to the parent's top edge and centres it horizontally between the parent's
 * start and end.
 */
package constraintlayout

import androidx.constraintlayout.compose.ConstrainScope

object ParentEndTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
