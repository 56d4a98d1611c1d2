/*
 * Pins a composable 18 dp below the parent's top and centers it between the parent's start and
 * end.
 */
package app.popover

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val TopOffset18Constraints: ConstrainScope.() -> Unit = {
  top.linkTo(parent.top, margin = 18.dp)
  start.linkTo(parent.start)
  end.linkTo(parent.end)
}
