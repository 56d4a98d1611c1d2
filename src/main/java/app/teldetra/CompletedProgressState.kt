package app.teldetra

import chargingstatus.Finished
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2

/**
 * [dd_2] representing a completed state.
 *
 * @property state How the charging session ended, represented by [Finished].
 */
data class CompletedProgressState(
    val state: Finished
) : dd_2() {
    override fun toString(): String = "completed(state=$state)"
}
