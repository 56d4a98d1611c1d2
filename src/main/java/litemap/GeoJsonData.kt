package litemap

import org.json.JSONObject

/**
 * A GeoJSON area to draw under a lite map's markers, with the polygon fill and stroke colours as
 * ARGB ints.
 */
class GeoJsonData(
    val json: JSONObject,
    val fillColor: Int,
    val strokeColor: Int,
)
