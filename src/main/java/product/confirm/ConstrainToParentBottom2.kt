package product.confirm

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A [ConstrainScope] template pinning the bottom to the parent's bottom, centered horizontally in the parent
 */
internal object ConstrainToParentBottom2 : (ConstrainScope) -> Unit {
    /**
     * This pins the element to the parent's bottom. Linking start and end to the parent centers it
     * horizontally.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
