package dk.brarono.evcharging.remote.model.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.evcharging.MapBoundingBox
import app.logging2.Logger2
import app.evcharging.model.BoundingBox

/**
 * Decides whether a map bounding box differs significantly from the active one.
 */
class EVChargingMapBoundingBoxComparisonHandler {

    /**
     * The bounding box that other bounding boxes are compared against
     */
    var activeBoundingBox: BoundingBox? = null

    /**
     * Any BoundingBox that is not a MapBoundingBox throws ClassCastException here.
     */
    private fun isWithinSizeThreshold(newBoundingBox: BoundingBox): Boolean {
        return (newBoundingBox as MapBoundingBox).width < 20000.0
    }

    /**
     * Clears the active bounding box, so the next comparison reports a significant difference
     */
    fun invalidateActiveBoundingBox() {
        // After this, the next comparison returns true whatever box is passed in.
        activeBoundingBox = null
    }

    /**
     * Returns `true` when there is no active bounding box, or when the overlap of [otherBoundingBox] and the
     * active bounding box is less than [percentThreshold] percent of their average area.
     */
    fun isActiveBoundingBoxSignificantlyDifferent (
        otherBoundingBox: BoundingBox,
        percentThreshold: Double = 75.0
    ): Boolean {

        var isSignificantlyDifferent = false
        // A local copy allows the smart cast to non-null and keeps one value for the whole
        // comparison, even if the property is reassigned meanwhile.
        val activeBoundingBox = this.activeBoundingBox

        // if it is nil, just say yes assuming its a different bounding box
        if (activeBoundingBox == null) {
            isSignificantlyDifferent = true
            Logger2.AutoStartLogger.log("result = true, reason: activeBoundingBox is nil")
            return isSignificantlyDifferent
        }

        // below is all geometry processing
        val activeGoogleBoundingBox = (activeBoundingBox as MapBoundingBox).mapRect
        // Both casts throw ClassCastException for any BoundingBox that is not a MapBoundingBox.
        val newGoogleBoundingBox = (otherBoundingBox as MapBoundingBox).mapRect

        // the boxes overlap when their latitude ranges and their longitude ranges both overlap
        val intersectionPercentage = when (
            activeGoogleBoundingBox.southwest.latitude <= newGoogleBoundingBox.northeast.latitude &&
            newGoogleBoundingBox.southwest.latitude <= activeGoogleBoundingBox.northeast.latitude &&
            activeGoogleBoundingBox.southwest.longitude <= newGoogleBoundingBox.northeast.longitude &&
            newGoogleBoundingBox.southwest.longitude <= activeGoogleBoundingBox.northeast.longitude
        ) {
            // The boxes do not overlap, so the overlap counts as 0 and the result is true for any
            // positive threshold.
            false -> 0.0
            true -> {
                // When intersects reports true, the whole second box is taken as the overlap, with
                // no edges computed.
                val overlap = when {
                    (activeBoundingBox).intersects(otherBoundingBox)
                    -> otherBoundingBox
                    (otherBoundingBox).intersects(activeBoundingBox)
                    -> activeBoundingBox
                    else -> {
                        // Otherwise the overlap uses the tighter edge on each side: lower north,
                        // higher south, larger west, smaller east. For example, latitudes
                        // 55.0–56.0 and 55.5–56.5 give 55.5–56.0.
                        val newNorthBound = when (
                            activeBoundingBox.northWest.latitude > otherBoundingBox.northWest.latitude
                        ) {
                            true -> otherBoundingBox.northWest.latitude
                            else -> activeBoundingBox.northWest.latitude
                        }

                        val newSouthBound = when (
                            activeBoundingBox.southWest.latitude < otherBoundingBox.southWest.latitude
                        ) {
                            true -> otherBoundingBox.southWest.latitude
                            else -> activeBoundingBox.southWest.latitude
                        }

                        val newWestBound = when (
                            activeBoundingBox.southWest.longitude < otherBoundingBox.southWest.longitude
                        ) {
                            true -> otherBoundingBox.southWest.longitude
                            else -> activeBoundingBox.southWest.longitude
                        }

                        val newEastBound = when (
                            activeBoundingBox.southEast.longitude > otherBoundingBox.southEast.longitude
                        ) {
                            true -> otherBoundingBox.southEast.longitude
                            else -> activeBoundingBox.southEast.longitude
                        }

                        MapBoundingBox(LatLngBounds(
                            LatLng(newSouthBound, newWestBound),
                            LatLng(newNorthBound, newEastBound)
                        ))
                    }
                }

                // The overlap is divided by the mean of the two areas. For two boxes of area 100
                // sharing 60, the result is 60 / 100 * 100 = 60%, which is below 75, so they count
                // as different.
                val areaOfOverlap = overlap.width * overlap.height

                ((areaOfOverlap / ((activeBoundingBox.height * activeBoundingBox.width + otherBoundingBox.height * otherBoundingBox.width) / 2)) * 100)
            }
        }

        // The comparison is strict, so an overlap of exactly percentThreshold counts as not
        // different.
        isSignificantlyDifferent = when (intersectionPercentage < percentThreshold) {
            true -> true
            false -> false
        }

        Logger2.AutoStartLogger.log("result = $isSignificantlyDifferent, reason: intersection percentage $intersectionPercentage")

        return isSignificantlyDifferent
    }

}
