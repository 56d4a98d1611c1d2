/*
 * Models arrival as exactly two cases, both exposing which points of interest currently allow
 * actions.
 */
package dk.brarono.okarrivalkit.publics

public sealed class Arrival {
    abstract val allowsActions: List<PointOfInterest>

    public companion object {}

    /**
     * Not arrived can still carry actionable points of interest; the list is empty by default.
     */
    public data class notArrived(
        override val allowsActions: List<PointOfInterest> = emptyList()
    ) : Arrival()

    // Holds the points of interest that were arrived at.
    public data class arrived(
        val pointsOfInterest: List<PointOfInterest>,
        override val allowsActions: List<PointOfInterest> = emptyList()
    ) : Arrival()
}
