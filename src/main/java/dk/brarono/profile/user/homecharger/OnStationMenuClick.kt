package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.home.entities.RennoFenStation

/**
 * Station menu event; identifies the station only, with no charger.
 */
data class OnStationMenuClick(
    val station: RennoFenStation,
) : HomeChargerBaseState()
