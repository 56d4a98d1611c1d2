package parkingnotification

import app.parking3.ParkingErrorViewModel
import dk.ok.android.obrono.R
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService

/**
 * A failed lookup in the extend (kind 0) or restart (kind 1) notification: the error view is shown
 * with the failure's message.
 */
class NotificationErrorCallback(
    private val service: ParkingNotificationService,
    private val kind: Int,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The error view takes the notification's place: the failed view's pending redraw would
        // draw over it, and taps would go to the hidden error.
        if (kind == 0) service.extendParkingNotification.needsRefresh = false else service.restartNotification.needsRefresh = false
        service.setPendingNotification(
            ParkingErrorViewModel(
                service.getString(R.string.error_message),
                error.message ?: "",
                service.getString(R.string.back)
            )
        )
    }
}
