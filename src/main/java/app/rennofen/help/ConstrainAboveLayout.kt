/*
 * Constraint block for a ConstraintLayout child that fills the gap from the reference's bottom
 * edge down to the parent's bottom, aligned to the parent's start edge.
 */
package app.rennofen.help

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainAboveLayout(private val referenceLayout: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(parent.bottom)
            top.linkTo(referenceLayout.bottom)
            start.linkTo(parent.start)
        }
    }
}
