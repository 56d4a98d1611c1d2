/*
 * Constrains a composable in a ConstraintLayout to sit directly above the referenced buttons and
 * span the parent's full width; calling the instance with a scope applies the three links.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ButtonsConstraint(
    private val buttons: ConstrainedLayoutReference,
) {
    operator fun invoke(constrainScope: ConstrainScope) {
        // The bottom is tied to the buttons' top, so the buttons must be a reference in the same
        // ConstraintLayout.
        constrainScope.bottom.linkTo(anchor = buttons.top)
        constrainScope.start.linkTo(anchor = constrainScope.parent.start)
        constrainScope.end.linkTo(anchor = constrainScope.parent.end)
    }
}
