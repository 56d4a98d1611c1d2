/*
 * Constraint block for a bottom-aligned element that stretches from the parent's start up to a
 * given reference. It is used for the secondary text, ending before the icon.
 */
package app.receipts

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ReferenceEndConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(
            anchor = constrainScope.parent.bottom,
            margin = 12.dp
        )
        constrainScope.start.linkTo(
            anchor = constrainScope.parent.start,
            margin = 12.dp
        )
        // The end is tied to the reference, not the parent, so the element can never overlap it.
        constrainScope.end.linkTo(
            anchor = reference.start,
            margin = 16.dp
        )
        // The width fills the gap. With the reference starting at 250dp, the element runs from
        // 12dp to 234dp, which is 222dp wide.
        constrainScope.width = Dimension.fillToConstraints
    }
}
