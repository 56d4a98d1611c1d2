/*
 * Maps the integer status codes 0 and 1 to the singleton objects active and expired, and back
 * again through rawValue.
 */
package torsaria.definitions

sealed class ParkingSessionStatus(val rawValue: Int) {
    object active : ParkingSessionStatus(0)

    object expired : ParkingSessionStatus(1)

    companion object {
        fun fromInt(rawValue: Int): ParkingSessionStatus {
            // Any other value throws IllegalStateException through error().
            return when (rawValue) {
                0 -> active
                1 -> expired
                else -> error("Invalid ParkingSessionStatus value: $rawValue")
            }
        }
    }
}
