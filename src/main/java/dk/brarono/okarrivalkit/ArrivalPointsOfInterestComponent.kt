package dk.brarono.okarrivalkit

import dk.brarono.okarrivalkit.publics.Arrival
import kotlinx.coroutines.flow.Flow

/**
 * Suspending accessor, so callers must obtain the arrival flow from a coroutine.
 */
interface ArrivalPointsOfInterestComponent {
    // Public communication for user arrival
    suspend fun getArrivalFlow(): Flow<Arrival>
}
