/*
 * Suspend lambdas that act on a selected point using the page component's ordering of route
 * points. NeighbourPositionsLambda returns the map positions of the point's neighbours.
 * RouteSelectionLambda records the selection, then dispatches either a MarkerPicked for an
 * existing primary suggestion or a PointOfInterestSelection for the points that still need one.
 */
package jalvorio

import androidx.camera.camera2.internal.r0_2
import app.logging2.Logger2
import app.jalvorio.MarkerPicked
import app.jalvorio.PointOfInterest2
import app.jalvorio.PointOfInterestSelection
import app.jalvorio.PointOfInterestSuggestion
import com.google.android.gms.maps.model.LatLng
import dk.brarono.componentkit3.Result

class NeighbourPositionsLambda(
    private val selectedPoint: PointOfInterest2,
    private val component: JalvoRioPageComponent
) : suspend () -> Result<List<LatLng>, Throwable> {
    override suspend fun invoke(): Result<List<LatLng>, Throwable> {
        val points = component.findNeighbouringPoints(selectedPoint)
        // A single neighbour is paired with the selected point itself
        if (points.size == 1) {
            points.add(selectedPoint)
        }
        return component.success(points.map { it.position })
    }
}

class RouteSelectionLambda(
    private val selectedPoint: PointOfInterest2,
    private val component: JalvoRioPageComponent
) : suspend () -> Unit {
    override suspend fun invoke() {
        Logger2.AutoStartLogger.debug(r0_2.i(component.logTag, "didSelect"))

        // Without a current suggestion, even the selection is not recorded.
        val suggestion = component.currentSuggestion ?: return
        component.selectedPoint = selectedPoint
        Logger2.AutoStartLogger.debug(r0_2.i(component.logTag, "determinePointsOfInterestToAcquireRouteSuggestion"))
        
        val points = component.currentSuggestion?.let {
            val primaryPoints = it.suggestions.primary.map { it.pointOfInterest }
            val neighbouringPoints = component.findNeighbouringPoints(selectedPoint)
            
            // candidatePoints keeps every neighbour, including those that already have a primary
            // suggestion.
            component.candidatePoints = neighbouringPoints

            // With neighbours A and B, where A is primary, and a selected C that is not primary,
            // the list is [B, C].
            val pointsWithSuggestions = neighbouringPoints
                .filter { neighbour -> primaryPoints.none { primary -> primary.hasSameId(neighbour) } }
                .toMutableList()
            if (primaryPoints.none { it.hasSameId(selectedPoint) }) {
                pointsWithSuggestions.add(selectedPoint)
            }
            pointsWithSuggestions

        } ?: emptyList()
        

        // The list is empty only when the selected point and all its neighbours are already
        // primary. Then its primary suggestion is dispatched, and nothing is dispatched if no
        // entry matches.
        if (points.isEmpty()) {
            suggestion.suggestions.primary.firstOrNull { it.pointOfInterest.hasSameId(selectedPoint) }?.let {
                component.dispatchEvent(MarkerPicked(it))
            }

        } else {
            component.dispatchEvent(PointOfInterestSelection(points.map { PointOfInterestSuggestion(it) }, selectedPoint))
        }
    }
}
