package app.teldetra

import chargingstatus.Charging
import com.google.android.gms.internal.mlkit_vision_barcode.cd_2

/**
 * [cd_2] representing a charging state.
 *
 * @property state The status of the charging session, represented by [Charging].
 */
data class ChargingEvent(val state: Charging) : cd_2() {
    /**
     * Overrides the data-class default text with the lowercase "charging" tag.
     */
    override fun toString(): String = "charging(state=$state)"
}
