/*
 * Home charger state holding a required station and charger as a HomeChargerBaseState entry.
 */
package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation

data class OnCardClick(
    val station: RennoFenStation,
    val charger: RennoFenCharger,
) : HomeChargerBaseState()
