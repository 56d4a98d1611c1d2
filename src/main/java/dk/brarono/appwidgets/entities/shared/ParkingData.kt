package dk.brarono.appwidgets.entities.shared

/**
 * Data related to a user's parking.
 *
 * @property token the user's parking token.
 * @property expirationText text telling when the user's parking expires.
 * @property area the [ParkingArea] where the user is/has parked.
 */
data class ParkingData(val token: String, val expirationText: String, val area: ParkingArea)
