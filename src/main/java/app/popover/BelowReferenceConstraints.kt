/*
 * Constrains a composable 6 dp beneath a given reference and centers it between the parent's edges
 * at its own content width.
 */
package app.popover

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class BelowReferenceConstraints(
  val bottomReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    with(scope) {
      // The 6 dp margin is the only vertical gap, and linking both start and end to the parent is
      // what centers it.
      top.linkTo(bottomReference.bottom, margin = 6.dp)
      start.linkTo(parent.start)
      end.linkTo(parent.end)
      width = Dimension.wrapContent
    }
  }
}
