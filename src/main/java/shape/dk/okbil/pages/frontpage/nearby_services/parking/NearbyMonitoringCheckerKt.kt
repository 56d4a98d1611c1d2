/*
 * Geometry helpers for the checker: a point-in-polygon test on Maps LatLng values and a
 * GeoLocation to LatLng conversion.
 */
package shape.dk.okbil.pages.frontpage.nearby_services.parking

import app.bindingadapters.isPointInPolygon
import com.google.android.gms.maps.model.LatLng
import app.location2.GeoLocation

internal fun containsCoordinate(polygon: List<LatLng>, location: LatLng): Boolean {
    return isPointInPolygon(location, polygon)
}

internal fun GeoLocation.toLatLng() = LatLng(this.latitude, this.longitude)
