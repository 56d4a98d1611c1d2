/*
 * Pins a composable's start and top to its parent, each inset by 16dp.
 */
package app.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val StartTopConstraint: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, 16.dp)
    top.linkTo(parent.top, 16.dp)
}
