package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation

/**
 * Stop-charging event for a specific charger on its station.
 */
data class OnStopClick(
    val station: RennoFenStation,
    val charger: RennoFenCharger,
) : HomeChargerBaseState()
