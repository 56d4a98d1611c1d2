/*
 * Holds two chargers as one value; toString labels it Double, and MiniCardLayoutContent passes it
 * to doubleChargerContent.
 */
package app.compose.lambdas2

import dk.brarono.evcharging.home.entities.RennoFenCharger

data class ChargerPairState(
    val chargerOne: RennoFenCharger,
    val chargerTwo: RennoFenCharger
) : com.google.common.reflect.d() {
    override fun toString(): String = "Double(chargerOne=$chargerOne, chargerTwo=$chargerTwo)"
}
