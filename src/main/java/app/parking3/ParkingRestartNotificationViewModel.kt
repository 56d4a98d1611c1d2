package app.parking3

import com.google.android.gms.internal.mlkit_vision_barcode.kf_2
import app.parking2.PRPParkingSessionPage

class ParkingRestartNotificationViewModel(
    val sessionDetails: PRPParkingSessionPage
) : kf_2() {
    /**
     * Equality and hash delegate entirely to PRPParkingSessionPage, so both rely on its equals and
     * hashCode agreeing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingRestartNotificationViewModel) return false
        if (sessionDetails != other.sessionDetails) return false
        return true
    }

    override fun hashCode(): Int {
        return sessionDetails.hashCode()
    }

    override fun toString(): String {
        return "ParkingRestartNotificationViewModel(sessionDetails=$sessionDetails)"
    }
}
