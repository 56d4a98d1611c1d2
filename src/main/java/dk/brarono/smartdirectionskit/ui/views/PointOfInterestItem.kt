/*
 * ModelProvider for a point of interest, whose getState returns the point's location. The
 * secondary constructor starts unpinned with no label. label starts as currentLabel but is a
 * separate mutable field.
 */
package dk.brarono.smartdirectionskit.ui.views

import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import app.location2.GeoLocation
import app.jalvorio.PointOfInterest2

class PointOfInterestItem(
    val pointOfInterest: PointOfInterest2,
    var pinned: Boolean,
    val currentLabel: String?,
    // Accepted but not stored
    routeSelectionState: RouteSelectionState?,
    val latestMapZoomLevel: MapZoomLevel
) : ModelProvider {
    var label: String? = currentLabel

    constructor(
        pointOfInterest: PointOfInterest2, routeSelectionState: RouteSelectionState?,
        latestMapZoomLevel: MapZoomLevel
    ) : this(pointOfInterest, false, null, routeSelectionState, latestMapZoomLevel)

    override fun getState(): GeoLocation {
        return pointOfInterest.location
    }
}
