/*
 * Carries a single endTime, which alone decides equality.
 */
package app.parking3

import com.google.android.gms.internal.mlkit_vision_barcode.kf_2
import java.util.Date

class ParkingConfirmCancelNotificationViewModel(
    val endTime: Date
) : kf_2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingConfirmCancelNotificationViewModel) return false
        return endTime == other.endTime
    }

    override fun hashCode(): Int {
        // Mixes in a constant false, which toString shows as showExtendButton even though no such
        // field exists, so the hash still depends only on endTime.
        return endTime.hashCode() * 31 + false.hashCode()
    }

    override fun toString(): String {
        return "ParkingConfirmCancelNotificationViewModel(endTime=$endTime, showExtendButton=false)"
    }
}
