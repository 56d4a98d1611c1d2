/*
 * Pins a composable to the parent's top-start corner and leaves its end edge unconstrained.
 */
package constraintlayout

import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
