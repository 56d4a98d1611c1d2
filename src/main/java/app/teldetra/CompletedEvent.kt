package app.teldetra

import chargingstatus.Finished
import com.google.android.gms.internal.mlkit_vision_barcode.cd_2

/**
 * [cd_2] representing a completed state.
 *
 * @property state The status of the charging session, represented by [Finished].
 */
data class CompletedEvent(val state: Finished) : cd_2() {
    /**
     * Overrides the data-class default text with the lowercase "completed" tag.
     */
    override fun toString(): String = "completed(state=$state)"
}
