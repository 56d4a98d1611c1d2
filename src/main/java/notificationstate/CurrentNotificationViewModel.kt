package notificationstate

import com.google.android.gms.internal.mlkit_vision_barcode.kf_2

/**
 * Asks for the confirmation view shown last (extended or restarted) to be drawn again; it carries
 * no data because the end time and restart flag are read back from Prefs.
 */
object CurrentNotificationViewModel : kf_2() {
    override fun toString(): String = "CurrentNotificationViewModel"
}
