/*
 * Wraps one parking area with its GeoJSON polygon and layer so it can serve as a map data polygon,
 * passing the geometry calls on to the wrapped GeoJsonPolygon. The surface area is worked out on
 * first read from the outer ring and cached in its field. The centre is computed once, lazily,
 * through the companion function.
 */
package shape.dk.okbil.pages.find.parking.area

import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import com.google.android.gms.maps.model.LatLng
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import com.google.maps.android.data.DataPolygon
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonPolygon

class ParkingAreaPolygon(
    val parkingArea: ParkingAreaProtocol,
    val geoJsonPolygon: GeoJsonPolygon,
    val geoJsonLayer: GeoJsonLayer,
    val parkingAreaListIndex: Int? = null,
) : DataPolygon<Any> {

    var isSelected: Boolean = false
    /**
     * -1.0 means not yet computed. Because a computed result is never negative, the getter runs
     * calculateArea at most once, unless -1.0 is assigned again.
     */
    var area: Double = -1.0
        get() {
            if (field == -1.0) {
                field = calculateArea()
            }
            return field
        }

    // Approximate area of the outer ring on a sphere with the Earth's equatorial radius (metres).
    private fun calculateArea(): Double {

        // Ring 0 is the outer boundary; holes are not subtracted.
        val polygon = geoJsonPolygon.coordinates.get(0) as List<LatLng>

        if (polygon.size < 2) return 0.0

        var area = 0.0
        // Each point is paired with the next without wrapping, so the closing edge counts only
        // when the ring repeats its first point at the end, as GeoJSON rings do.
        for (i in 0 until polygon.size - 1) {
            // An edge on the equator adds only Δlon × 2, because both sines are 0. For example, 1°
            // of longitude adds about 0.0349.
            area +=
                Math.toRadians(polygon[i + 1].longitude - polygon[i].longitude) *
                        (2 + Math.sin(Math.toRadians(polygon[i].latitude)) + Math.sin(
                    Math.toRadians(polygon[i + 1].latitude)
                ))
        }

        // Scaling by the radius squared over 2 turns the sum into square metres.
        area = area * 6378137.0 * 6378137.0 / 2

        // The sign depends on the winding order, so return the absolute value
        return Math.max(area, -area);
    }

    val getCenterPosition: LatLng by lazy { computeCenterPosition(this) }

    override fun getGeometryType(): String = "Polygon"

    override fun getGeometryObject(): Any = geoJsonPolygon.coordinates

    override fun getOuterBoundaryCoordinates(): List<LatLng> =
        geoJsonPolygon.getOuterBoundaryCoordinates()

    override fun getInnerBoundaryCoordinates(): ArrayList<ArrayList<LatLng>> =
        geoJsonPolygon.getInnerBoundaryCoordinates()

    companion object {
        /** The centre of the polygon's outer boundary; the lazy centre position is computed by this. */
        @JvmStatic
        fun computeCenterPosition(polygon: ParkingAreaPolygon): LatLng =
            td_2.a(polygon.geoJsonPolygon.getOuterBoundaryCoordinates().toTypedArray())
    }
}
