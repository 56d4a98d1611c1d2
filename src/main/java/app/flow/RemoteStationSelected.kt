package app.flow

import app.permission.EvItem
import dk.brarono.evcharging.shared.entities.EVChargingLocation

/** An EV charging [location] was picked on the EV module [item]. */
data class RemoteStationSelected(
    val location: EVChargingLocation,
    val item: EvItem,
) : PermissionRequest
