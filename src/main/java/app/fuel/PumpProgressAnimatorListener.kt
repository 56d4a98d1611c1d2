/*
 * Moves the pump progress animation forward from animator callbacks. When the intro ends or
 * repeats it switches the view model to the loop phase. When the outro ends it resolves whichever
 * of the view model's pending promises is set, so a flow waiting on pumpComplete or
 * transactionUnavailable can go on. All state it reads and writes lives on the view model passed
 * in.
 */
package app.fuel

import android.animation.Animator
import dk.brarono.feature.common.station.popover.fuel.PumpProgressAnimationState
import torsaria.flowcomponents.station.pump.PumpOpenProviderCompleteCommand

class PumpProgressAnimatorListener(private val viewModel: PumpProgressViewModel) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        when (viewModel.animationState.get()) {
            PumpProgressAnimationState.Intro -> {
                viewModel.animationState.set(PumpProgressAnimationState.Loop)
                viewModel.loopEnabled.set(true)
            }

            PumpProgressAnimationState.Outro -> {
                // completePromise takes precedence; the transaction-unavailable promise is
                // resolved with completeTransaction only when no complete promise exists.
                if (viewModel.completePromise != null) {
                    viewModel.completePromise?.returnValue(Unit)
                } else {
                    viewModel.transactionUnavailablePromise?.returnValue(PumpOpenProviderCompleteCommand.completeTransaction)
                }
            }

            else -> {}
        }
    }

    /**
     * A cancelled animation still releases waiting callers: completePromise is resolved in any
     * phase, the other promise only during the outro.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (viewModel.completePromise != null) {
            viewModel.completePromise?.returnValue(Unit)
        } else if (viewModel.animationState.get() == PumpProgressAnimationState.Outro) {
            viewModel.transactionUnavailablePromise?.returnValue(PumpOpenProviderCompleteCommand.completeTransaction)
        }
    }

    /**
     * A repeat is handled like an end, except that during the outro only completePromise is
     * resolved.
     */
    override fun onAnimationRepeat(animation: Animator) {
        when (viewModel.animationState.get()) {
            PumpProgressAnimationState.Intro -> {
                viewModel.animationState.set(PumpProgressAnimationState.Loop)
                viewModel.loopEnabled.set(true)
            }

            PumpProgressAnimationState.Outro -> {
                if (viewModel.completePromise != null) {
                    viewModel.completePromise?.returnValue(Unit)
                }
            }

            else -> {}
        }
    }
}
