/*
 * Pins a composable to its parent's top edge and centers it horizontally between the parent's
 * start and end.
 */
package product.confirm

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
