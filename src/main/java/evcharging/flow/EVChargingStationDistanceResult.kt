/*
 * Pairs optional route details with the user's optional location; either may be null.
 */
package evcharging.flow

import app.location2.GeoLocation
import app.map.PoiState

data class EVChargingStationDistanceResult(
     val routeDetails: PoiState?,
     val userLocation: GeoLocation?,
)
