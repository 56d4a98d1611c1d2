/*
 * Contract for looking up an emergency stop phone number by station ID and wash hall ID through a
 * promise.
 */
package dk.brarono.okbilistkit.components.models.station.wash

import dk.brarono.componentkit3.Promise

interface WashEmergencyStopProviderInterface {
    fun emergencyStopPhoneNumberFor(stationId: Int, washHallId: Int): Promise<String, Throwable, Any?>
}
