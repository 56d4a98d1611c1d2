package parkingnotification

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.JobIntentService
import app.parking.notification.NotificationCompanion
import app.parking.notification.ParkingNotificationTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService

/**
 * The buttons of the parking notifications, one kind per button the service wires up (see its
 * onCreate): view details opens the app, cancel asks for confirmation, the confirmed cancel stops
 * the parking, "extend" goes back to the extend view and the error view's cancel dismisses it.
 */
class NotificationClickCallback(
    private val service: ParkingNotificationService,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Cancel on the extend and confirmation views: show the end time and ask to confirm.
            1, 2, 4 -> service.showSessionEndTime()
            // Cancel confirmed: task 1 stops the parking off the main thread.
            6 -> CoroutineScope(Dispatchers.IO).launch { ParkingNotificationTask(1, service).run() }
            // Back to extending: the session is evaluated again, which shows the extend view.
            7 -> JobIntentService.enqueueWork(
                service,
                ParkingNotificationService::class.java,
                4369,
                Intent("reEvaluateSessionAction")
            )
            // Cancel on the error view removes it and its refresh.
            14 -> {
                NotificationCompanion.cancelScheduledRefresh(ParkingNotificationService.Companion)
                (service.errorNotification.notificationManager.value as NotificationManager)
                    .cancel(service.errorNotification.notificationId)
            }
            // View details (codes 0, 3, 5, 8 to 13, 15 and 16).
            else -> service.launchAppAndDismiss()
        }
    }
}
