/*
 * Predicate that keeps a point of interest when its id matches the suggestion's point of interest;
 * both kind branches run the same id comparison.
 */
package picker

import app.jalvorio.PointOfInterest2 as PointOfInterest
import app.jalvorio.JalvoRioRouteSuggestion

class PointOfInterestFilter(
    val point: JalvoRioRouteSuggestion,
    val kind: Int
) : Function1<PointOfInterest, Boolean> {
    override operator fun invoke(candidate: PointOfInterest): Boolean {
        return when (kind) {
            0 -> candidate.hasSameId(point.pointOfInterest)
            else -> {
                candidate.hasSameId(point.pointOfInterest)
            }
        }
    }
}
