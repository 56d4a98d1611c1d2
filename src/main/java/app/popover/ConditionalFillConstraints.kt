/*
 * Stretches a composable across the parent with 19 dp side insets and sets it 20 dp below
 * whichever reference the header state's showSubtitle flag selects.
 */
package app.popover

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConditionalFillConstraints(
  val flags: DaldaTraLegacyHeaderState,
  val primaryReference: ConstrainedLayoutReference,
  val fallbackReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    with(scope) {
      // When showSubtitle is false, the fallback reference becomes the anchor.
      val anchor = if (flags.showSubtitle) primaryReference else fallbackReference
      top.linkTo(anchor.bottom, margin = 20.dp)
      start.linkTo(parent.start, margin = 19.dp)
      end.linkTo(parent.end, margin = 19.dp)
      // fillToConstraints sets the width to the span between the two margined edges, so a 360 dp
      // parent gives 360 − 38 = 322 dp.
      width = Dimension.fillToConstraints
    }
  }
}
