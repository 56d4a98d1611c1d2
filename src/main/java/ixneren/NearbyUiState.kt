/*
 * An immutable snapshot of the combined state in which every field is nullable; the all-null
 * instance is the initial uiState until all sources have emitted.
 */
package ixneren

import app.location2.GeoLocation
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote_sessions.EVChargingSession

public data class NearbyUiState(public final val rennoFenStations: List<RennoFenStation>?,
        public final val evChargingStations: List<EVChargingStation>?,
        public final val activeEvSession: EVChargingSession?,
        public final val userLocation: GeoLocation?,
        public final val hasLocationPermission: Boolean?)
