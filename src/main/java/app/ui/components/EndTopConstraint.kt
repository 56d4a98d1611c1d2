/*
 * Pins a composable's end and top to its parent, inset 9dp and 12dp.
 */
package app.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val EndTopConstraint: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end, 9.dp)
    top.linkTo(parent.top, 12.dp)
}
