package app.teldetra

import chargingstatus.Pending
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2

/**
 * [dd_2] representing a pending state.
 *
 * @property state The status of the charging session, represented by [Pending].
 */
data class PendingState(val state: Pending) : dd_2() {
    /**
     * Overrides the data-class default text with the lowercase "pending" tag.
     */
    override fun toString(): String = "pending(state=$state)"
}
