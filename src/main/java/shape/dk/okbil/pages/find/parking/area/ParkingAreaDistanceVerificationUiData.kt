/*
 * Immutable display data for a parked location and its parking area; every field has a default
 * except parkedLocation, which callers must supply.
 */
package shape.dk.okbil.pages.find.parking.area

import androidx.compose.runtime.Immutable
import com.google.android.gms.maps.model.LatLng

@Immutable
data class ParkingAreaDistanceVerificationUiData(
    val name: String = "",
    val physicalId: String = "",
    val parkedLocation: LatLng,
    val areaColor: Int = 0,
    val showAreaCode: Boolean = false,
    val parkingAreaIdLabel: String? = null,
    val distanceFromUserToParkedLocation: Double = 0.0,
)
