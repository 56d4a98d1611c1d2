package notificationstate

import com.google.android.gms.internal.mlkit_vision_barcode.kf_2

/**
 * The parking session has ended; the expired view takes its texts from Prefs, so this state
 * carries no data.
 */
object ParkingExpiredViewModel : kf_2() {
    override fun toString(): String = "ParkingExpiredViewModel"
}
