/*
 * Pins a composable 55 dp below the parent's top and stretches it between 20 dp side insets, so
 * its width is the parent's width minus 40 dp.
 */
package app.popover

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val TopGapFillConstraints: ConstrainScope.() -> Unit = {
  top.linkTo(parent.top, margin = 55.dp)
  start.linkTo(parent.start, margin = 20.dp)
  end.linkTo(parent.end, margin = 20.dp)
  width = Dimension.fillToConstraints
}
