/*
 * Declares the parsing contract that ParkingAreaGeoJsonParser implements; both methods return
 * untyped promises, so callers must cast the resolved value.
 */
package shape.dk.okbil.pages.find.parking.area

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.collections.GroundOverlayManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import com.google.android.gms.maps.GoogleMap

interface ParkingAreaGeoJsonParserProtocol {

    /**
     * In ParkingAreaGeoJsonParser the promise resolves with a ParkingAreaOverlaySet holding one
     * entry per GeoJSON polygon.
     */
    fun polygonsFor(
        parkingAreas: List<ParkingAreaProtocol>,
        googleMap: GoogleMap,
        polygonManager: PolygonManager,
        markerManager: MarkerManager,
        polylineManager: PolylineManager,
        groundOverlayManager: GroundOverlayManager
    ): Promise<Any?, Throwable, Any?>

    /**
     * existingPolygons are the polygons currently shown; ParkingAreaGeoJsonParser resolves with an
     * UpdatedParkingAreaPolygonsSet.
     */
    fun updatedPolygonsIntersectingWithInteriorParkingArea(
        nteriorParkingArea: ParkingAreaProtocol,
        existingPolygons: List<ParkingAreaPolygon>,
        googleMap: GoogleMap,
        centerPosition: LatLng,
        polygonManager: PolygonManager,
        markerManager: MarkerManager,
        polylineManager: PolylineManager,
        groundOverlayManager: GroundOverlayManager
    ): Promise<Any?, Throwable, Any?>
}
