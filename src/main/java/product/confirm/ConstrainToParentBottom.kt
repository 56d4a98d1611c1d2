/*
 * Pins a composable to its parent's bottom edge and centers it horizontally between the parent's
 * start and end.
 */
package product.confirm

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
