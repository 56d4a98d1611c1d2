package product.confirm

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A [ConstrainScope] template pinning the top to the parent's top, centered horizontally in the parent
 */
internal object ConstrainToParentTop2 : (ConstrainScope) -> Unit {
    /**
     * Linking both start and end to the parent centers the element horizontally.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
