/*
 * Status of a parking session with the integer raw value it is stored as; fromInt maps the integer
 * back.
 */
package dk.brarono.parkingkit.entities

sealed class ParkingSessionStatus(val rawValue: Int) {
    object active: ParkingSessionStatus(0)
    object expired: ParkingSessionStatus(1)

    companion object {
        /**
         * Maps 0 to active and 1 to expired; any other value, such as 2, throws
         * IllegalStateException through error().
         */
        fun fromInt(rawValue: Int): ParkingSessionStatus {
            return when (rawValue) {
                0 -> active
                1 -> expired
                else -> error("Invalid ParkingSessionStatus value: $rawValue")
            }
        }
    }
}
