/*
 * Builds the constraint block that puts an element's top 30 dp above the anchor's top, so the
 * element overlaps upward, and centres it horizontally between the parent's start and end.
 */
package app.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit
import kotlin.jvm.functions.Function1

class TopConstraint(
    private val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            anchor = this.anchor.top,
            margin = (-30).dp
        )
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
