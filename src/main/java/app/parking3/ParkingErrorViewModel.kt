/*
 * Carries a title, a body and an actionButtonText; two instances are equal only when all three
 * strings match, compared in that order.
 */
package app.parking3

import androidx.compose.animation.c_2
import com.google.android.gms.internal.mlkit_vision_barcode.kf_2

class ParkingErrorViewModel(
    val title: String,
    val body: String,
    val actionButtonText: String
) : kf_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingErrorViewModel) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (actionButtonText != other.actionButtonText) return false
        return true
    }

    override fun hashCode(): Int {
        // title and body are combined first, and then actionButtonText's hash is added.
        val result = c_2.g(title.hashCode() * 31, 31, body)
        return actionButtonText.hashCode() + result
    }

    override fun toString(): String {
        return "ParkingErrorViewModel(title=$title, body=$body, actionButtonText=$actionButtonText)"
    }
}
