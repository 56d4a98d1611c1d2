/*
 * Keeps a parking area together with the marker options built for showing it.
 */
package shape.dk.okbil.pages.find.utilities

import com.google.android.gms.maps.model.MarkerOptions
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

data class ParkingAreaAnnotationPoint(
    val parkingArea: ParkingAreaProtocol,
    val markerOption: MarkerOptions,
)
