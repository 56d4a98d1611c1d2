/*
 * Centres an element vertically on the header's bottom edge and sets its end 24dp in from the
 * header's end.
 */
package shape.dk.okbil.pages.find.parking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ParkingHeaderTrailingConstraint(
    private val header: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Top and bottom share one anchor, so the element's centre lies on that edge.
        scope.top.linkTo(header.bottom)
        scope.bottom.linkTo(header.bottom)
        scope.end.linkTo(header.end, margin = 24.dp)
    }
}
