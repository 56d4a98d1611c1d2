/*
 * Holds a title and body text for a parking-area-not-supported message.
 */
package dk.brarono.okbilistkit.entities.parking.parking_areas

data class ParkingAreaNotSupportedMessage(val title: String, val body: String)
