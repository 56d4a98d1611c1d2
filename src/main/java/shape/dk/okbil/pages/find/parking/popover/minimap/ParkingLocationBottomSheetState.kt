/*
 * Immutable bottom-sheet state: a visibility flag plus an optional map position and parking area,
 * both null by default.
 */
package shape.dk.okbil.pages.find.parking.popover.minimap

import androidx.compose.runtime.Immutable
import com.google.android.gms.maps.model.LatLng
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

@Immutable
data class ParkingLocationBottomSheetState(
    val isVisible: Boolean,
    val location: LatLng? = null,
    val parkingArea: ParkingAreaProtocol? = null,
)
