/*
 * Completes a confirmation promise with Unit once an Android animation finishes, so anything
 * waiting on the promise continues only after the feedback animation.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import dk.brarono.componentkit3.Promise

import torsaria.flowcomponents.parking.confirm.ParkingConfirmError

class ConfirmedFeedbackAnimationListener(
    private val response: Promise<Unit, ParkingConfirmError, Unit>
) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after a cancel, so a cancelled animation still completes the
     * promise.
     */
    override fun onAnimationEnd(animation: Animator) {
        response.returnValue(Unit)
    }
}
