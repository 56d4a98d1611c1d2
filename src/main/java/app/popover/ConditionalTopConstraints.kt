/*
 * Fills the parent's width with a composable placed 20 dp below either a reference or the parent's
 * top, depending on showSmallTitle.
 */
package app.popover

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConditionalTopConstraints(
  val flags: DaldaTraLegacyHeaderState,
  val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    with(scope) {
      // Without the small title, the item anchors to the parent top but keeps the same 20 dp
      // margin.
      val anchor = if (flags.showSmallTitle) reference.bottom else parent.top
      top.linkTo(anchor, margin = 20.dp)
      start.linkTo(parent.start)
      end.linkTo(parent.end)
      width = Dimension.fillToConstraints
    }
  }
}
