/*
 * Pins a composable's bottom, start and end to its parent's edges with no margins.
 */
package app.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal val ParentEdgesConstraint: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
