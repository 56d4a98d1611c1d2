package teldetra

import app.evcharging.model.ChargingDetails
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2

/**
 * [dd_2] representing a charging state.
 *
 * @property details The running charge, represented by [ChargingDetails].
 */
data class TeldeTraState(
    val details: ChargingDetails
) : dd_2() {
    override fun toString(): String = "charging(details=$details)"
}
