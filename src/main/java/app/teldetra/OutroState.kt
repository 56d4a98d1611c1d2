package app.teldetra

import com.google.android.gms.internal.mlkit_vision_barcode.dd_2
import dk.brarono.evcharging.home.entities.RennoFenReceipt

/**
 * [dd_2] representing an outro state.
 *
 * @property receipt The [RennoFenReceipt] associated with the charging session.
 */
data class OutroState(
    val receipt: RennoFenReceipt
) : dd_2() {
    /**
     * Overrides the data-class default text with the lowercase "outro" tag.
     */
    override fun toString(): String = "outro(receipt=$receipt)"
}
