/*
 * Callbacks the trigger component sends its owner to toggle the parking filter badge or present an
 * unsupported-area message.
 */
package dk.brarono.okbilistkit.components.models.location_messages.trigger

import dk.brarono.okbilistkit.entities.parking.parking_areas.ParkingAreaNotSupportedMessage

interface LocationMessagesParkingActionInterface {
    fun showParkingFilterNewBadge(show: Boolean)
    fun presentParkingAreaNotSupportedMessage(message: ParkingAreaNotSupportedMessage)
}
