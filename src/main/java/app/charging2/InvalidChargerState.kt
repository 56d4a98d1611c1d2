package app.charging2

import dk.brarono.evcharging.home.model.home_charging_station.InvalidRennoFenChargerException

/**
 * Represents an invalid charger state that includes an error.
 */
class InvalidChargerState(val invalidErr: InvalidRennoFenChargerException) :
    RennoFenRequestException() {
}
