/*
 * Builds route suggestions from origin to destination for points of interest, reading data
 * according to caseId, and wraps the result with outer's success or error. Case 0 expects
 * PointsOfInterest, with primaries routed as primary and alternates as secondary suggestions. Any
 * other caseId expects a list of PointOfInterest2, all routed as secondary. Cancellation is
 * rethrown, and other exceptions become an error result.
 */
package app.drarera

import app.location2.GeoLocation
import kotlin.coroutines.cancellation.CancellationException
import app.jalvorio.PointOfInterest2
import app.jalvorio.PointsOfInterest
import app.jalvorio.JalvoRioRouteSuggestion
import app.jalvorio.JalvoRioDrareRa
import dk.brarono.smartdirectionskit.entities.JalvoRioRouteSuggestionType
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes.PointOfInterestRouteComponent

class DrareRaLambda(
    val caseId: Int,
    val data: Any?,
    val outer: PointOfInterestRouteComponent,
    val origin: GeoLocation,
    val destination: GeoLocation
) {
    suspend fun invoke(): Any? {
        try {
            val primaryPois: List<JalvoRioRouteSuggestion?>;
            // Only 0 picks the PointsOfInterest branch, so 1 or -1 both take the list branch.
            if (caseId == 0) {
                val points = data as PointsOfInterest
                primaryPois = points.primaryPointsOfInterest.map { poi ->
                    outer.calculateRoutePair(poi, origin, destination, JalvoRioRouteSuggestionType.primary)
                }

                // Primaries with no route (null) are dropped; alternates get their routes as
                // secondary suggestions.
                return outer.success<JalvoRioDrareRa, Throwable>(JalvoRioDrareRa(ArrayList(primaryPois.filterNotNull()), points.alternatePointsOfInterest.map { poi ->
                    outer.calculateRoutePair(poi, origin, destination, JalvoRioRouteSuggestionType.secondary)
                }.toMutableList()))
            }
            else {
                val points = data as List<PointOfInterest2>
                primaryPois = points.map { poi ->
                    outer.calculateRoutePair(poi, origin, destination, JalvoRioRouteSuggestionType.secondary)
                }
                // Unlike case 0's primaries, null routes stay in this list.
                return outer.success<List<JalvoRioRouteSuggestion?>, Throwable>(primaryPois)
            }
        }
        catch (e: CancellationException) {
            // This catch comes before the Exception catch because CancellationException is an
            // Exception, so coroutine cancellation propagates instead of becoming an error result.
            throw e
        }
        catch (e: Exception) {
            return outer.error<Any?, Throwable>(outer.toPointOfInterestError(e))
        }
    }
}
