package app.flow

import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVConnector

/**
 * An unrestricted EV location was picked on the front page, with its station's first connector and
 * roaming flag (both null when the station is not known).
 */
data class LocationSelected(
    val location: EVChargingLocation,
    val connector: EVConnector?,
    val isRoaming: Boolean?,
) : PermissionRequest
