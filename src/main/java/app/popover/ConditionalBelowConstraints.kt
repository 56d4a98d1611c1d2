/*
 * Places a composable directly below one of two references, with the header state's showSubtitle
 * flag picking which one, and centers it horizontally at content width.
 */
package app.popover

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConditionalBelowConstraints(
  val flags: DaldaTraLegacyHeaderState,
  val primaryReference: ConstrainedLayoutReference,
  val fallbackReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    with(scope) {
      // The flag is read each time this block is invoked, not when the object is built.
      val anchor = if (flags.showSubtitle) primaryReference else fallbackReference
      top.linkTo(anchor.bottom)
      start.linkTo(parent.start)
      end.linkTo(parent.end)
      width = Dimension.wrapContent
    }
  }
}
