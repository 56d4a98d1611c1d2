/*
 * Wraps an EVChargingStatusSingleton as a cd_2 value whose text form reads pending(state=…).
 */
package app.teldetra

import app.evcharging.model.EVChargingStatusSingleton
import com.google.android.gms.internal.mlkit_vision_barcode.cd_2

data class PendingState2(val state: EVChargingStatusSingleton) : cd_2() {
    override fun toString(): String = "pending(state=$state)"
}
