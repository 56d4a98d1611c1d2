/*
 * Maps plug speeds to marker speed buckets, each carrying an optional inner icon and whether the
 * speed is shown; normal has neither.
 */
package shape.dk.okbil.pages.find.ev_charging.entities

import androidx.annotation.DrawableRes
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.okbilistkit.R

enum class EVMarkerItemSpeed(
    @DrawableRes val drawableRes: Int?,
    val show: Boolean
) {
    lightning(R.drawable.charger_status_lynlader_inner, true),
    fast(R.drawable.charger_status_fast_inner, true),
    normal(null, false);

    companion object {
        /**
         * The when is exhaustive, so a new plug speed will not compile until it is mapped here.
         */
        fun fromEVChargingPlugSpeed(evChargingPlugSpeed: EVChargingPlugSpeed) = when (evChargingPlugSpeed) {
            EVChargingPlugSpeed.Super -> lightning
            EVChargingPlugSpeed.Fast -> fast
            EVChargingPlugSpeed.Normal -> normal
        }
    }
}
