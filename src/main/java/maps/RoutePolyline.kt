package maps

import com.google.android.gms.maps.model.Polyline

/**
 * The route line drawn on the find map.
 */
class RoutePolyline(val polyline: Polyline) {
    fun remove() {
        polyline.remove()
    }
}
