package app.bindingadapters

import com.google.android.gms.maps.model.LatLng

/**
 * Point-in-polygon checks for the map's parking areas ([isPointInPolygon]).
 */
object PolygonGeometry {
    fun containsLocation(point: LatLng, polygon: List<LatLng>): Boolean = isPointInPolygon(point, polygon)
}
