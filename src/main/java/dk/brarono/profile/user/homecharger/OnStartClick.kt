package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation

/**
 * Start-charging event for a specific charger on its station.
 */
data class OnStartClick(
    val station: RennoFenStation,
    val charger: RennoFenCharger,
) : HomeChargerBaseState()
