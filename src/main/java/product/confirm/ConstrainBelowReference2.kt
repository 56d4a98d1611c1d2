package product.confirm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * A [ConstrainScope] template linking the bottom to the top of the given ref, centered horizontally in the parent
 */
internal class ConstrainBelowReference2(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * Inside apply, top is the reference's top anchor, so this element's bottom rests on the
     * reference's top edge.
     */
    override fun invoke(scope: ConstrainScope) {
        reference.apply {
            scope.bottom.linkTo(top)
            scope.start.linkTo(scope.parent.start)
            scope.end.linkTo(scope.parent.end)
        }
    }
}
