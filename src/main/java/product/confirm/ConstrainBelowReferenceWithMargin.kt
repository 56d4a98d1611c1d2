package product.confirm

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * A [ConstrainScope] template for linking below the given ref, centered horizontally in the parent
 */
internal class ConstrainBelowReferenceWithMargin(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * Inside apply, bottom is the reference's bottom anchor. The 18dp margin leaves a gap between
     * it and this element's top.
     */
    override fun invoke(scope: ConstrainScope) {
        reference.apply {
            scope.top.linkTo(bottom, margin = 18.dp)
            scope.start.linkTo(scope.parent.start)
            scope.end.linkTo(scope.parent.end)
        }
    }
}
