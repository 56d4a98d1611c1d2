/*
 * Holds one change to a polygon set as added, updated and removed lists.
 */
package shape.dk.okbil.pages.find.parking.area

data class UpdatedParkingAreaPolygonsSet(
    val addedPolygons: List<ParkingAreaPolygon>,
    val updatedPolygons: List<ParkingAreaPolygon>,
    val removedPolygons: List<ParkingAreaPolygon>
)
