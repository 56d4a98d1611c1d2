/*
 * Wraps an EVChargingEffectState as a cd_2 value printed as suspended(state=…).
 */
package app.teldetra

import app.evcharging.model.EVChargingEffectState
import com.google.android.gms.internal.mlkit_vision_barcode.cd_2

data class SuspendedState2(val state: EVChargingEffectState) : cd_2() {
    override fun toString(): String = "suspended(state=$state)"
}
