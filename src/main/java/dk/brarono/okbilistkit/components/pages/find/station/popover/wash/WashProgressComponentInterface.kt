/*
 * Contract for looking up the emergency stop phone number of one wash hall at a station.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.wash

import dk.brarono.componentkit3.Promise

interface WashProgressComponentInterface {

    fun emergencyStopPhoneNumber(stationId: Int, washHallId: Int): Promise<String, Throwable, Any?>
}
