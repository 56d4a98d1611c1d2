/*
 * Turns parking areas' GeoJSON into map polygons wrapped as ParkingAreaPolygon, and rebuilds
 * neighbouring polygons when an interior parking area is added. polygonsFor feeds each area's
 * GeoJSON, with the given map and object managers, through getPolygonsFromGeoJsonFile and yields
 * one ParkingAreaPolygon per GeoJSON polygon. updatedPolygonsIntersectingWithInteriorParkingArea
 * calls polygonsFor for the interior area and waits for it. It then rebuilds every existing
 * polygon that passes the isPointInPolygon test so that the interior outline is one of its rings,
 * and reports added, updated and removed polygons. Both methods return promises from promiseAsync.
 */
package shape.dk.okbil.pages.find.parking.area

import dk.brarono.componentkit3.Component
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import app.bindingadapters.isPointInPolygon
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.collections.GroundOverlayManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import com.google.android.gms.maps.GoogleMap
import org.json.JSONObject
import shape.dk.okbil.pages.find.utilities.createGeoJsonObject
import shape.dk.okbil.pages.find.utilities.getPolygonsFromGeoJsonFile

class ParkingAreaGeoJsonParser : Component(),
    ParkingAreaGeoJsonParserProtocol {

    override fun polygonsFor(
        parkingAreas: List<ParkingAreaProtocol>,
        googleMap: GoogleMap,
        polygonManager: PolygonManager,
        markerManager: MarkerManager,
        polylineManager: PolylineManager,
        groundOverlayManager: GroundOverlayManager
    ) = promiseAsync<Any?, Throwable, Any?> {

        // One area whose GeoJSON holds three polygons yields three entries, all sharing that
        // area's layer; an area yielding no polygons adds nothing after flatten. JSONObject throws
        // JSONException when the text is not a JSON object.
        val polygons = parkingAreas.map { parkingArea ->
            val geoJsonLayerPolygonsResponse = getPolygonsFromGeoJsonFile(
                JSONObject(parkingArea.geoJson.toString()),
                googleMap = googleMap,
                polygonManager,
                markerManager,
                polylineManager,
                groundOverlayManager
            )

            geoJsonLayerPolygonsResponse.geoJsonPolygons.map { geoJsonPolygon ->
                ParkingAreaPolygon(
                    parkingArea = parkingArea,
                    geoJsonPolygon = geoJsonPolygon,
                    geoJsonLayer = geoJsonLayerPolygonsResponse.geoJsonLayer
                )
            }
        }.flatten().toList()

        // The other method casts valueOrNull back to ParkingAreaOverlaySet, so the type resolved
        // here must stay in step with that cast.
        success(
            ParkingAreaOverlaySet(areas = polygons)
        )
    }

    override fun updatedPolygonsIntersectingWithInteriorParkingArea(
        interiorParkingArea: ParkingAreaProtocol,
        existingPolygons: List<ParkingAreaPolygon>,
        googleMap: GoogleMap,
        centerPosition: LatLng,
        polygonManager: PolygonManager,
        markerManager: MarkerManager,
        polylineManager: PolylineManager,
        groundOverlayManager: GroundOverlayManager
    ) = promiseAsync<Any?, Throwable, Any?> {

        // waitForResult holds this block until the polygonsFor promise settles, so the interior
        // polygons exist before any filtering below.
        val resultPromise = polygonsFor(
            parkingAreas = listOf(interiorParkingArea),
            googleMap = googleMap,
            polygonManager,
            markerManager,
            polylineManager,
            groundOverlayManager
        ).waitForResult()

        // Fails the returned promise when the inner promise carried no ParkingAreaOverlaySet.
        val interiorParkingAreaPolygons = (resultPromise.valueOrNull as ParkingAreaOverlaySet?)?.areas
            ?: return@promiseAsync error(Exception())

        // Only the first polygon of the interior area is used; an interior GeoJSON with no
        // polygons fails the promise.
        val interiorPolygon = interiorParkingAreaPolygons.firstOrNull()
            ?: return@promiseAsync error(Exception())

        interiorPolygon.isSelected = true

        // Keeps each existing polygon for which isPointInPolygon, given td_2.a of the interior
        // outer boundary and that polygon's outer boundary, returns true.
        val intersectingPolygons =
            existingPolygons.filter { polygon ->
                isPointInPolygon(
                    td_2.a(interiorPolygon.outerBoundaryCoordinates.toTypedArray()),
                    polygon.outerBoundaryCoordinates
                )
            }

        // An older copy of the interior area already on the map goes into removedPolygons, so the
        // freshly parsed one replaces it.
        val outerBoundaryPolygon: ParkingAreaPolygon? =
            existingPolygons.firstOrNull { it.parkingArea.id == interiorParkingArea.id }

        // Exclude the interior parking area itself from the intersecting polygons.
        val replacements = intersectingPolygons.filter { it.parkingArea.id != interiorParkingArea.id }

        val polygonsBlankSpaceReplacements =
            replacements.map { intersectingPolygon ->

                val innerBoundaryCoordinates = intersectingPolygon.innerBoundaryCoordinates

                // List equality, so a ring counts only when every LatLng matches exactly and in
                // the same order.
                val containsInteriorRing = innerBoundaryCoordinates.contains(
                    interiorPolygon.geoJsonPolygon.outerBoundaryCoordinates
                )

                // Inner rings matching the interior polygon's outline, followed by
                // the intersecting polygon's own outer boundary
                val overlappingInteriorRing = innerBoundaryCoordinates.filter { overlappingRing ->
                    listContains(interiorPolygon.geoJsonPolygon.outerBoundaryCoordinates, overlappingRing)
                } + arrayListOf(intersectingPolygon.geoJsonPolygon.outerBoundaryCoordinates)

                val outerBoundaryReplacement = mapToListOfCoordinates(
                    (if (!containsInteriorRing) {
                        // Add the interior polygon's outer ring when it is not already an inner ring
                        arrayListOf(interiorPolygon.geoJsonPolygon.outerBoundaryCoordinates)
                    } else {
                        emptyList<ArrayList<LatLng>>()
                    }) + overlappingInteriorRing
                )

                // Inner rings of the intersecting polygon
                val interiorBlankSpaceReplacements =
                    mapToListOfCoordinates(innerBoundaryCoordinates)

                // Drop rings that are already present as inner rings
                outerBoundaryReplacement.removeIf {
                    // Compares [longitude, latitude] lists exactly, so rings differing by any
                    // coordinate are both kept.
                    interiorBlankSpaceReplacements.contains(it)
                }

                // The existing inner rings come first, followed by the remaining rings.
                val blankSpaceInvisible = createGeoJsonObject(
                    (interiorBlankSpaceReplacements + outerBoundaryReplacement).toMutableList()
                )

                // The rebuilt GeoJSON is parsed with the same managers as the originals.
                val interiorCoordinatesReplacement = getPolygonsFromGeoJsonFile(
                    blankSpaceInvisible,
                    googleMap,
                    polygonManager,
                    markerManager,
                    polylineManager,
                    groundOverlayManager
                )

                // Keeps the original parking area so the id is unchanged; first() throws
                // NoSuchElementException if parsing yields no polygon.
                ParkingAreaPolygon(
                    parkingArea = intersectingPolygon.parkingArea,
                    geoJsonPolygon = interiorCoordinatesReplacement.geoJsonPolygons.first(),
                    geoJsonLayer = interiorCoordinatesReplacement.geoJsonLayer
                )
            }

        // removedPolygons holds every original that was rebuilt, plus any older copy of the
        // interior area; updatedPolygons holds the rebuilt versions and addedPolygons the selected
        // interior polygon.
        success(
            UpdatedParkingAreaPolygonsSet(
                addedPolygons = listOf(interiorPolygon),
                updatedPolygons = polygonsBlankSpaceReplacements,
                removedPolygons = if (outerBoundaryPolygon != null)
                    listOf(outerBoundaryPolygon) + replacements
                else
                    replacements
            )
        )
    }

    // Converts rings of LatLng into GeoJSON coordinates ([longitude, latitude] pairs).
    private fun mapToListOfCoordinates(areas: List<ArrayList<LatLng>>) =
        areas.map {
            it.map { latLng ->
                listOf(
                    latLng.longitude,
                    latLng.latitude
                )
            }
        }.toMutableList()

    companion object {
        /**
         * Whether [ring] is the ring [outline] (ParkingAreaPolygonFilter 0): rings match only when
         * every coordinate is equal, in the same order.
         */
        @JvmStatic
        fun listContains(outline: List<*>, ring: List<*>): Boolean = ring == outline
    }
}
