/*
 * Constraint block that pins an element's end and bottom 8dp inside the parent. It is used for the
 * label's icon.
 */
package app.receipts

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ParentEndBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(
            anchor = constrainScope.parent.end,
            margin = 8.dp
        )
        constrainScope.bottom.linkTo(
            anchor = constrainScope.parent.bottom,
            margin = 8.dp
        )
    }
    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        val instance = ParentEndBottomConstraints()
    }
}
