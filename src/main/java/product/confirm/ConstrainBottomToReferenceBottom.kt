/*
 * Centers an element vertically on the reference's bottom edge, as top and bottom share that
 * anchor, with its end 24dp inside the reference's end.
 */
package product.confirm

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBottomToReferenceBottom(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = reference.run {
        scope.top.linkTo(bottom)
        scope.bottom.linkTo(bottom)
        scope.end.linkTo(end, margin = 24.dp)
    }
}
