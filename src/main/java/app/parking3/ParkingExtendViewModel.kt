/*
 * Wraps one PRPParkingSessionPage; equals, hashCode and toString all pass straight through to that
 * page and add nothing of their own.
 */
package app.parking3

import com.google.android.gms.internal.mlkit_vision_barcode.kf_2
import app.parking2.PRPParkingSessionPage

class ParkingExtendViewModel(
    val details: PRPParkingSessionPage
) : kf_2() {
    /**
     * Equality and hash delegate entirely to PRPParkingSessionPage, which must keep them consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingExtendViewModel) return false
        if (details != other.details) return false
        return true
    }

    override fun hashCode(): Int {
        return details.hashCode()
    }

    /**
     * The output depends on the page's own toString.
     */
    override fun toString(): String {
        return "ParkingExtendViewModel(details=$details)"
    }
}
