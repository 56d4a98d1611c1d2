/*
 * Gives the wash progress screen the emergency stop phone number for a station and wash hall. It
 * passes both ids unchanged to the injected provider and returns that provider's promise as it is,
 * adding no caching or error handling.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.wash

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.station.wash.WashEmergencyStopProviderInterface

class WashProgressComponent(private val washEmergencyStopProviderComponent: WashEmergencyStopProviderInterface) : Component(), WashProgressComponentInterface {

    override fun emergencyStopPhoneNumber(stationId: Int, washHallId: Int): Promise<String, Throwable, Any?> {
        return washEmergencyStopProviderComponent.emergencyStopPhoneNumberFor(stationId, washHallId)
    }

}
