package shape.dk.okbil.pages.find.parking.area

import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonPolygon

/**
 * The polygons read from one GeoJSON file, with the layer that draws them on the map.
 */
class GeoJsonData(
    val geoJsonPolygons: List<GeoJsonPolygon>,
    val geoJsonLayer: GeoJsonLayer,
)
