/*
 * A shared constraint lambda that pins a composable 12 dp from the parent's top and centers it
 * horizontally.
 */
package app.popover

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val TopGapConstraints: ConstrainScope.() -> Unit = {
  top.linkTo(parent.top, margin = 12.dp)
  start.linkTo(parent.start)
  end.linkTo(parent.end)
}
