/*
 * Mutable station record; data-class equality compares all six fields.
 */
package app.jalvorio

import app.location2.GeoLocation
import app.jalvanor.PointOfInterestType

data class PointOfInterestStation(
    var id: String,
    var name: String,
    var type: PointOfInterestType,
    var location: GeoLocation,
    var facilities: List<String>,
    var isClosestToOrigin: Boolean
) {
    /**
     * Matches on id alone, so records with the same id but different names or flags still match.
     */
    fun hasSameId(pointOfInterest: PointOfInterestStation) = id == pointOfInterest.id
}
