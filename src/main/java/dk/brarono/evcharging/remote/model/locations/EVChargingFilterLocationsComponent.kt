/*
 * Extends the charging locations protocol with a switch for hiding unavailable stations, its
 * current value, and a shared flow of map positions.
 */
package dk.brarono.evcharging.remote.model.locations

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.SharedFlow

interface EVChargingFilterLocationsComponent : EVChargingLocationsComponentProtocol {
    val hideUnavailableStations: Boolean
    val chargingLocationsPositionFlow: SharedFlow<List<LatLng?>?>

    fun hideUnavailableStations(hide: Boolean)
}
