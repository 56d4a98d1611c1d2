/*
 * Carries charging locations, location clusters and an isUpdate flag together as one immutable
 * data value.
 */
package dk.brarono.evcharging.remote.model.locations

import app.barcode.EVLocationCluster
import dk.brarono.evcharging.shared.entities.EVChargingLocation

data class EVChargingLocationsResult(
    val locations: List<EVChargingLocation>,
    val clusters: List<EVLocationCluster>,
    val isUpdate: Boolean
)
