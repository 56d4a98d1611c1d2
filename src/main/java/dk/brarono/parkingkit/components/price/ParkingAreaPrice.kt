/*
 * Result of a parking-area price lookup: each case carries a display message, and only price adds
 * a numeric amount.
 */
package dk.brarono.parkingkit.components.price

sealed class ParkingAreaPrice(val message: String) {
    class price(message: String, val marketedPrice: Double): ParkingAreaPrice(message)
    class failure(message: String): ParkingAreaPrice(message)
    class free(message: String): ParkingAreaPrice(message)
    class restrictedTimeslot(message: String): ParkingAreaPrice(message)
}
