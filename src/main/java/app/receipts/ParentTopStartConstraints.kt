/*
 * Constraint block that pins an element's top, start and end 12dp inside the parent.
 */
package app.receipts

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class ParentTopStartConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            anchor = constrainScope.parent.top,
            margin = 12.dp
        )
        constrainScope.start.linkTo(
            anchor = constrainScope.parent.start,
            margin = 12.dp
        )
        constrainScope.end.linkTo(
            anchor = constrainScope.parent.end,
            margin = 12.dp
        )
        // The width spans the linked edges. In a 300dp parent the element gets 300 − 12 − 12 =
        // 276dp.
        constrainScope.width = Dimension.fillToConstraints
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        val instance = ParentTopStartConstraints()
    }
}
