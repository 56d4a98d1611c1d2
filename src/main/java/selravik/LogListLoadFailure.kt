/*
 * Failure value for loading log-list.zip, with equality based on the wrapped exception.
 */
package selravik

import garmeza.ClickHandler
import com.google.android.gms.internal.mlkit_vision_barcode.pd

class LogListLoadFailure(private val exception: Exception) : ClickHandler() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogListLoadFailure) return false
        // Two failures are equal only when their exceptions are equal by the exception's own
        // equals. hashCode below uses the same exception, so the two stay consistent.
        if (exception != other.exception) return false
        return true
    }

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String {
        return "log-list.zip failed to load with ${pd.a(exception)}"
    }
}
