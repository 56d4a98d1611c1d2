package app.teldetra

import chargingstatus.Finished
import com.google.android.gms.internal.mlkit_vision_barcode.cd_2

/**
 * [cd_2] representing a failed state.
 *
 * @property state The status of the charging session, represented by [Finished].
 */
data class FailedEvent(val state: Finished) : cd_2() {
    /**
     * Gives the same text as FailedState for an equal state.
     */
    override fun toString(): String = "failed(state=$state)"
}
