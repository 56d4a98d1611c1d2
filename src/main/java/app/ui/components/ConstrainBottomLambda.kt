/*
 * A reusable ConstraintLayout block that pins an element to its parent's start edge, directly
 * below a given reference.
 */
package app.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomLambda(
  private val bottomReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  /**
   * Runs as a constrainAs block. No margins are passed, so the edges touch.
   */
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.top.linkTo(bottomReference.bottom)
  }
}
