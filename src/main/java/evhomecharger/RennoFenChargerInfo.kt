package evhomecharger

import dk.brarono.evcharging.home.entities.RennoFenStation

/**
 * What the home charging card shows of the user's home charger: its station, and whether a home
 * charging message is waiting.
 */
data class RennoFenChargerInfo(
    val station: RennoFenStation?,
    val hasHomeChargingMessage: Boolean,
)
