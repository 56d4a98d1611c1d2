/*
 * Resolves the owner's completion promise once the finishing animation stops. The listener reads
 * two pieces of owner state, `animationParams` and `completionPromise`, and acts only when the
 * parameters equal those of `NormalWashAnimationState.Finishing`. When they match, the promise is
 * resolved with `completeTransaction`. Start and repeat events are ignored.
 */
package app.wash

import android.animation.Animator

import dk.brarono.feature.common.station.popover.wash.NormalWashAnimationState

import torsaria.flowcomponents.station.wash.WashStartedProviderCompleteCommand

class WashFinishAnimationListener(private val owner: WashProgressPresenter) : Animator.AnimatorListener {

    /**
     * A cancelled animation is handled exactly like one that ends, so the transaction still
     * completes if the finishing animation is interrupted; with no completion promise set, nothing
     * happens.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (owner.animationParams.get() == NormalWashAnimationState.Finishing.animationParams) {
            val m1 = owner.completionPromise
            if (m1 != null) {
                m1.returnValue(WashStartedProviderCompleteCommand.completeTransaction)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (owner.animationParams.get() == NormalWashAnimationState.Finishing.animationParams) {
            val m1 = owner.completionPromise
            if (m1 != null) {
                m1.returnValue(WashStartedProviderCompleteCommand.completeTransaction)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
