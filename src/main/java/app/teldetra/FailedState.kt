package app.teldetra

import chargingstatus.Finished
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2

/**
 * [dd_2] representing a failed state.
 *
 * @property state The status of the charging session, represented by [Finished].
 */
data class FailedState(
    val state: Finished
) : dd_2() {
    /**
     * Gives the same text as FailedEvent for an equal state.
     */
    override fun toString(): String = "failed(state=$state)"
}
