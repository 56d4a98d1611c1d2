/*
 * Carries minutes, an optional finalPrice and an endTime. equals compares all three fields, and
 * the same three feed hashCode.
 */
package app.parking3

import androidx.compose.animation.c_2
import com.google.android.gms.internal.mlkit_vision_barcode.kf_2
import java.util.Date

class ParkingCancelledNotificationViewModel(
    val minutes: Int,
    val finalPrice: String?,
    val endTime: Date
) : kf_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingCancelledNotificationViewModel) return false
        return minutes == other.minutes && finalPrice == other.finalPrice && endTime == other.endTime
    }

    override fun hashCode(): Int {
        // finalPrice may be null, so it is passed on as is and not hashed here.
        val result = c_2.g(minutes.hashCode() * 31, 31, finalPrice)
        return endTime.hashCode() + result
    }

    override fun toString(): String {
        return "ParkingCancelledNotificationViewModel(minutes=$minutes, finalPrice=$finalPrice, endTime=$endTime)"
    }
}
