package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.home.entities.RennoFenStation

/**
 * Station event; identifies the station only, with no charger.
 */
data class OnStationClick(
    val station: RennoFenStation,
) : HomeChargerBaseState()
