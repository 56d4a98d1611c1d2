package dk.brarono.okarrivalkit

import dk.brarono.okarrivalkit.publics.PointOfInterest
import dk.brarono.okarrivalkit.publics.PointOfInterestKey
import kotlinx.coroutines.flow.Flow

/**
 * Suspending accessor, so callers must obtain the arrival flow from a coroutine.
 */
interface ArrivalPointsOfInterestComponent {
    // Public communication for user arrival: the points of interest near the user, by kind
    suspend fun getArrivalFlow(): Flow<Map<PointOfInterestKey, List<PointOfInterest>>>
}
