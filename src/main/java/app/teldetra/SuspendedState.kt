package app.teldetra

import chargingstatus.Suspended
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2

/**
 * [dd_2] representing a suspended state.
 *
 * @property state The status of the charging session, represented by [Suspended].
 */
data class SuspendedState(
    val state: Suspended
) : dd_2() {
    /**
     * Overrides the data-class default text with the lowercase "suspended" tag.
     */
    override fun toString(): String = "suspended(state=$state)"
}
