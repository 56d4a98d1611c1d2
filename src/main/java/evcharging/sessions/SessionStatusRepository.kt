package evcharging.sessions

import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import kotlinx.coroutines.flow.Flow

/**
 * Clearing suspends; statuses come back as a flow.
 */
interface SessionStatusRepository {
    suspend fun clear()

    val sessionStatuses: Flow<List<EVChargingSessionStatus>>

    fun watch(statusTokens: List<String>)
}
