package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation

data class RennoFenChargerCardData(
    val station: RennoFenStation,
    val charger: RennoFenCharger,
    val pricingState: HomeChargerBase,
) {
    /**
     * The empty companion lets other files add extensions called as RennoFenChargerCardData.name().
     */
    companion object
}
