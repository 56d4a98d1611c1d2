package dk.brarono.okbilistkit.components.models.map.route

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

/**
 * Turns the encoded polyline strings of a directions route into map points.
 */
object RouteDecode {
    fun decodePoly(encoded: String): List<LatLng> = PolyUtil.decode(encoded)
}
