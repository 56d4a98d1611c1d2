/*
 * Redraws the parking-area overlay on the map. It first removes the old polygons and annotations,
 * then builds new ones from the overlay set and adds them. The annotations are built for the map's
 * latest zoom level. The promise resolves at the end.
 */
package shape.dk.okbil.pages.find.parking

import dk.brarono.componentkit3.Promise
import kotlin.Unit
import shape.dk.okbil.pages.find.MapMarkerManager
import shape.dk.okbil.pages.find.parking.area.ParkingAreaOverlaySet
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon
import shape.dk.okbil.pages.find.utilities.ParkingAreaAnnotationPoint
import shape.dk.okbil.pages.find.utilities.annotations
import shape.dk.okbil.pages.find.utilities.areasForDrawing

internal fun MapParkingViewModel.showParkingAreasOverlay(
    markers: MapMarkerManager,
    promise: Promise<Any?, Throwable, Any?>,
    parkingAreaOverlaySet: ParkingAreaOverlaySet
) {
    // Clearing comes before the new shapes are added, so shapes from an earlier set never stay on
    // the map.
    removeAllParkingAreaPolygons()
    markers.removeParkingAreaAnnotations()

    val polygons: List<ParkingAreaPolygon> =
        areasForDrawing(parkingAreaOverlaySet)
    val annotations: List<ParkingAreaAnnotationPoint> =
        annotations(
            parkingAreaMarkerGenerator,
            parkingAreaOverlaySet,
            getMapStateDelegate().latestMapZoomLevel
        )

    addParkingAreaPolygons(polygons)

    annotations.forEach { markers.addParkingAreaAnnotations(it) }

    // Resolves only after every polygon and annotation has been added.
    promise.returnValue(Unit)
}
