/*
 * Turns a parking-area JSON object into one of three concrete area classes, chosen by its areaType
 * string, and then fills in its map polygons. deserialize picks the class and hands the field
 * mapping back to the Gson context. If the result has no polygon data, it calls
 * extractPolygonsFromGeoJson on the area's geoJson object. That helper parses the object as a
 * feature collection and flattens every polygon of every feature into two lists kept in step by
 * index: outlines and holes.
 */
package dk.brarono.parkingkit.entities.areas

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ParkingAreaDeserializer : JsonDeserializer<ParkingAreaProtocol> {

    private val gson = Gson()
    
    private fun extractPolygonsFromGeoJson(geoJsonString: JsonElement): GeoJsonPolygons {
        val featureCollection =  gson.fromJson(geoJsonString, FeatureCollection::class.java)
        val polygonsFragment = mutableListOf<List<LatLng>>()
        val interiorsFragment = mutableListOf<List<List<LatLng>>>()
        // Each entry of coordinates is one polygon: its first ring is the outline and any later
        // rings are holes. For example, a polygon with a 5-point outline and one hole adds a
        // 5-point list to the outlines and a one-element list to the holes.
        featureCollection.features.forEach { feature ->
            feature.geometry.coordinates.forEach { outerRing ->
                // GeoJSON positions are [longitude, latitude]
                polygonsFragment.add(outerRing.first().map { LatLng(it[1].toDouble(), it[0].toDouble()) })
                val innerRings = outerRing.drop(1)
                val innerPolygonFronments = mutableListOf<List<LatLng>>()
                innerRings.forEach { innerRing ->
                    innerPolygonFronments.add(innerRing.map { coordinates -> LatLng(coordinates[1].toDouble(), coordinates[0].toDouble()) })
                }
                // Added even when empty, so each polygon's holes share its outline's index.
                interiorsFragment.add(innerPolygonFronments)
            }
        }

        // Each polygon keeps its own outline and holes, so two 5-point outlines stay two polygons.
        return GeoJsonPolygons(polygonsFragment, interiorsFragment)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ParkingAreaProtocol {
        val jsonObject = json?.asJsonObject
        // The type is read only from a non-empty object; a missing or unrecognised value falls
        // through to prohibited below.
        val areaTypeString = if (json?.asJsonObject?.size()!! > 0) jsonObject?.get("areaType")?.asString else null
        // Maps the backend's area type names to the internal raw values
        val convertedType = when (areaTypeString) {
            "betalingikkeunderstoettet" -> ParkingArea.AreaTypes.notSupported.rawValue
            "parkeringforbudt" -> ParkingArea.AreaTypes.prohibited.rawValue
            "betalingsparkering" -> ParkingArea.AreaTypes.paid.rawValue
            "information" -> ParkingArea.AreaTypes.information.rawValue
            else -> ParkingArea.AreaTypes.prohibited.rawValue
        }
        val parkingArea = when (convertedType) {
            // Paid and unsupported areas both map to the ParkingArea class.
            ParkingArea.AreaTypes.paid.rawValue, ParkingArea.AreaTypes.notSupported.rawValue ->
                context!!.deserialize<ParkingArea>(json, ParkingArea::class.java)!!
            ParkingArea.AreaTypes.prohibited.rawValue ->
                context!!.deserialize<ProhibitedParkingArea>(json, ProhibitedParkingArea::class.java)!!
            ParkingArea.AreaTypes.information.rawValue ->
                context!!.deserialize<ParkingServiceArea>(json, ParkingServiceArea::class.java)!!
            else -> throw Exception()
        }

        // The declared type is non-null, but an object built by Gson can still hold null here when
        // the JSON has no such field, so the polygons are built only in that case.
        if (parkingArea.geoJsonPolygons == null) {
            parkingArea.geoJsonPolygons = extractPolygonsFromGeoJson(parkingArea.geoJson)
        }

        return parkingArea
    }
}
