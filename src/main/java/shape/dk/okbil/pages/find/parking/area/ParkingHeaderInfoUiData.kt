/*
 * Holds the display state for a parking header; because every field has a default, an empty
 * instance has no location, no mini map, an empty name and id, and a font size of 17.
 */
package shape.dk.okbil.pages.find.parking.area

import androidx.compose.runtime.Immutable
import com.google.android.gms.maps.model.LatLng

@Immutable
data class ParkingHeaderInfoUiData(
    val parkingLocation: LatLng? = null,
    val parkingAreaType: String? = null,
    val isMiniMapVisible: Boolean = false,
    val isAutomaticCameraParking: Boolean = false,
    val name: String = "",
    val physicalId: String = "",
    val areaColor: Int = 0,
    val showAreaCode: Boolean = false,
    val fontSize : Float = 17f
)
