/*
 * scheduleRefresh wraps the action in a broadcast PendingIntent, stores it in
 * ParkingNotificationService.pendingIntent and arms a repeating alarm; cancelScheduledRefresh
 * cancels whatever that field holds and clears it, so that field is the state both calls share.
 */
package app.parking.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.bindings.AppContext
import shape.dk.okbil.extendparkingnotification.ParkingNotificationIntentBroadcast
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService

/**
 * Schedules the parking notification's refresh: once a minute, an intent with the given action is
 * sent through ParkingNotificationIntentBroadcast to the service. One refresh is scheduled at a
 * time; its PendingIntent is kept in ParkingNotificationService.pendingIntent.
 */
class NotificationCompanion {
    val alarmManager: AlarmManager by lazy {
        AppContext.get().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    companion object {
        private const val REFRESH_INTERVAL_MS = 60_000L

        fun scheduleRefresh(action: String?) {
            val context = AppContext.get()
            val intent = Intent(context, ParkingNotificationIntentBroadcast::class.java)
            intent.action = action
            // Request code 0 with FLAG_UPDATE_CURRENT means a later call with the same action gets
            // the same PendingIntent back, so its alarm is replaced, not doubled.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            ParkingNotificationService.pendingIntent = pendingIntent
            // RTC does not wake the device; called at time t, the first refresh is due at t+60000
            // ms, then every 60000 ms.
            ParkingNotificationService.Companion.alarmManager.setRepeating(
                AlarmManager.RTC,
                System.currentTimeMillis() + REFRESH_INTERVAL_MS,
                REFRESH_INTERVAL_MS,
                pendingIntent
            )
        }

        fun cancelScheduledRefresh(companion: NotificationCompanion) {
            // With nothing stored, nothing is cancelled.
            ParkingNotificationService.pendingIntent?.let { companion.alarmManager.cancel(it) }
            ParkingNotificationService.pendingIntent = null
        }
    }
}
