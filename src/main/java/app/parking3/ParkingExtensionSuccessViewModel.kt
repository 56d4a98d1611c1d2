/*
 * Carries only newEndtime, which alone decides equals, hashCode and toString, so two instances
 * holding equal Dates are interchangeable.
 */
package app.parking3

import com.google.android.gms.internal.mlkit_vision_barcode.kf_2
import java.util.Date

class ParkingExtensionSuccessViewModel(
    val newEndtime: Date
) : kf_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingExtensionSuccessViewModel) return false
        if (newEndtime != other.newEndtime) return false
        return true
    }

    override fun hashCode(): Int {
        return newEndtime.hashCode()
    }

    override fun toString(): String {
        return "ParkingExtensionSuccessViewModel(newEndtime=$newEndtime)"
    }
}
