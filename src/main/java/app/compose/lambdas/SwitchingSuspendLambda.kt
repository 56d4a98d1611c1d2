package app.compose.lambdas

import android.content.Intent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import app.parking.notification2.CancelConfirmationNotification
import app.parking.notification2.CancelledParkingNotification
import app.parking.notification2.ParkingErrorNotification
import app.parking.notification2.ParkingExpiredNotification
import dk.ok.android.obrono.R
import kotlin.coroutines.Continuation

/**
 * A parking notification's button tap, run once the parking sessions request has answered (its
 * result is not read): the tapped view's id ("viewId" extra, -1 without one) picks which of the
 * notification's actions runs, in the order its buttons are bound. Kind names the notification:
 * 13 cancelled, 14 cancel confirmation, 15 error, any other the expired one. Kind 0 is the swipe
 * button's settle effect instead: subject is its SwipeableState and notification its onSwipe.
 */
@OptIn(ExperimentalMaterialApi::class)
class SwitchingSuspendLambda(
    private val subject: Any?,
    private val notification: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(result: Any?) {
        if (kind == 0) {
            // Settling on the far anchor (1) confirms the swipe; settling back on 0 does nothing.
            if ((subject as SwipeableState<Int>).currentValue == 1) (notification as () -> Unit).invoke()
            return
        }
        val viewId = (subject as Intent).extras?.getInt("viewId") ?: -1
        when (kind) {
            13 -> {
                val n = notification as CancelledParkingNotification
                if (viewId == R.id.viewDetailsButton) n.firstAction.invoke()
            }
            14 -> {
                val n = notification as CancelConfirmationNotification
                when (viewId) {
                    R.id.cancelActionButton -> n.firstAction.invoke()
                    R.id.cancelViewDetailsButton -> n.secondAction.invoke()
                    R.id.cancelExtendParkingButton -> n.thirdAction.invoke()
                }
            }
            15 -> {
                val n = notification as ParkingErrorNotification
                when (viewId) {
                    R.id.viewDetailsButton -> n.firstAction.invoke()
                    R.id.actionButton -> n.secondAction.invoke()
                    R.id.cancelButton -> n.thirdAction.invoke()
                }
            }
            else -> {
                val n = notification as ParkingExpiredNotification
                when (viewId) {
                    R.id.viewDetailsButton -> n.firstAction.invoke()
                    R.id.actionButton -> n.secondAction.invoke()
                }
            }
        }
    }
}
