/*
 * Hands each received broadcast intent to ParkingNotificationService through JobIntentService,
 * after pointing the intent at that service class, so the service does the work instead of the
 * receiver.
 */
package shape.dk.okbil.extendparkingnotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

class ParkingNotificationIntentBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both arguments are asserted non-null, so a null context or intent throws here.
        intent!!.setClass(context!!, ParkingNotificationService::class.java)
        // 4369 is the job id the notification work is enqueued under
        JobIntentService.enqueueWork(context, ParkingNotificationService::class.java, 4369, intent)
    }

    companion object
}
