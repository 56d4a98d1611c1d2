/*
 * Pins a composable to the parent's top-start corner, with the same links as
 * ParentTopStartConstraint.
 */
package constraintlayout

import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraintAlt : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
