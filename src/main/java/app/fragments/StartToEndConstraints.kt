/*
 * Centers an element vertically in the parent and places its start right after the end of the
 * element given as startRef.
 */
package app.fragments

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartToEndConstraints(private val startRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(startRef.end)
    }
}
