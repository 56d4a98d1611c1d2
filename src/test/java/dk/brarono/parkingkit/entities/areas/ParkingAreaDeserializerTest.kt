/*
 * Parses an area whose GeoJSON holds one MultiPolygon of two polygons. The first is a plain
 * square, and the second is a square with a smaller square inside it. The test checks that each
 * polygon keeps its own outer ring and its own hole count.
 */
package dk.brarono.parkingkit.entities.areas

import com.google.gson.JsonParser
import dk.brarono.okbilistkit.network.getGsonConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An area's GeoJSON becomes its map polygons when the payload brings none. */
@RunWith(RobolectricTestRunner::class)
class ParkingAreaDeserializerTest {

    /**
     * A closed ring of five corners in longitude, latitude order, where the last corner repeats
     * the first.
     */
    private fun square(lon: Double, lat: Double, half: Double) =
        "[[${lon - half},${lat - half}],[${lon + half},${lat - half}],[${lon + half},${lat + half}],[${lon - half},${lat + half}],[${lon - half},${lat - half}]]"

    @Test
    fun eachPolygonOfAMultiPolygonKeepsItsOwnOutlineAndHoles() {
        val coordinates = "[[${square(12.0, 55.0, 0.01)}],[${square(12.1, 55.0, 0.01)},${square(12.1, 55.0, 0.002)}]]"
        val json = JsonParser.parseString(
            """{"objectId":"1","name":"Havnen","areaType":"betalingsparkering","visible":true,"overlap":false,"initialFreeMinutes":0,
               "geoJson":{"type":"FeatureCollection","features":[{"type":"Feature","properties":{},
               "geometry":{"type":"MultiPolygon","coordinates":$coordinates}}]}}"""
        )
        val polygons = getGsonConfig().fromJson(json, ParkingAreaProtocol::class.java).geoJsonPolygons
        assertEquals(2, polygons.outerPolygons.size)
        // Hole counts per polygon: none for the first, and one for the second, whose second ring
        // is the 0.002 square.
        assertEquals(listOf(0, 1), polygons.innerPolygons.map { it.size })
    }
}
