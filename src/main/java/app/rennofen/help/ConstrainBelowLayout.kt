/*
 * Constraint block that fits a child between the parent's top and the reference's top edge, so it
 * sits above the reference, aligned to the parent's start.
 */
package app.rennofen.help

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowLayout(private val referenceLayout: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(referenceLayout.top)
            start.linkTo(parent.start)
        }
    }
}
