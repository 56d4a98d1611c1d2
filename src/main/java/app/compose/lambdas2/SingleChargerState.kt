/*
 * Holds one charger and a flag that MiniCardLayoutContent passes as isLoading; toString labels it
 * Single.
 */
package app.compose.lambdas2

import dk.brarono.evcharging.home.entities.RennoFenCharger

data class SingleChargerState(
    val charger: RennoFenCharger,
    val ignoreLockSetting: Boolean
) : com.google.common.reflect.d() {
    override fun toString(): String = "Single(charger=$charger, ignoreLockSetting=$ignoreLockSetting)"
}
