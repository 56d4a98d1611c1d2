/*
 * Advances the wash-start animation each time a run ends, using the state held on
 * WashStartedPopoverViewModel. The other three callbacks do nothing.
 */
package app.wash

import android.animation.Animator
import dk.brarono.feature.common.station.popover.wash.TaktWashAnimationState
import torsaria.flowcomponents.station.wash.WashProgress
import torsaria.flowcomponents.station.wash.WashStartedProviderCompleteCommand

class WashStartAnimatorListener(private val viewModel: WashStartedPopoverViewModel) : Animator.AnimatorListener {
  override fun onAnimationRepeat(animation: Animator) {
  }

  override fun onAnimationEnd(animation: Animator) {
    val model = viewModel
    val animationParams = model.animationParams
    val animationParam = animationParams.get()
    // Compares params by hash code, with null counting as 0. A match with the outro completes the
    // transaction.
    if (animationParam?.hashCode() ?: 0 == TaktWashAnimationState.OUTRO.animationParams.hashCode()) {
      model.completionPromise?.returnValue(WashStartedProviderCompleteCommand.completeTransaction)
    }

    // A queued state wins: it becomes the current params, is cleared, and the method returns
    // before washCompleted is reset.
    if (model.animationState != null) {
      animationParams.set(model.animationState)
      model.animationState = null
      return
    } else {
      val animationParam = animationParams.get()
      // Looping params, null params and params without a next step stay as they are.
      if (animationParam?.infiniteLoop == false) {
        val animationParam = animationParams.get()
        if (animationParam?.next != null) {
          val lastState = model.lastState
          // Texts are not updated for the complete or awaiting-receipt states, yet the animation
          // still advances.
          if (lastState != WashProgress.State.complete && lastState != WashProgress.State.washCompleteAwaitingReceipt) {
            model.updateTexts(lastState)
          }
          val animationParam = animationParams.get()
          animationParams.set(animationParam?.next)
        }
      }
    }
    model.washCompleted = false
  }

  override fun onAnimationCancel(animation: Animator) {
  }

  override fun onAnimationStart(animation: Animator) {
  }

}
