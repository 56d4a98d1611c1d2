/*
 * Pairs a parking polygon with its nearest coordinate and the distance to it.
 */
package shape.dk.okbil.pages.find.utilities

import android.location.Location
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon

data class NearByParkingArea(
    val polygon: ParkingAreaPolygon,
    val nearestCoordinate: Location,
    val distance: Float,
)
