/*
 * Immutable list of parking-area polygons, compared by value.
 */
package shape.dk.okbil.pages.find.parking.area

data class ParkingAreaOverlaySet(val areas: List<ParkingAreaPolygon>)
