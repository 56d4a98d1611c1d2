package chargingdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The charging sessions' updates: each update goes into [sessionUpdates] with the id of the
 * session it belongs to; [updates] gives those of one session.
 */
class ChargingRepositoryImpl {
    val sessionUpdates: MutableSharedFlow<Pair<String, Any?>> = MutableSharedFlow(extraBufferCapacity = 64)

    fun updates(sessionId: String?): Flow<Any?> =
        sessionUpdates.filter { it.first == sessionId }.map { it.second }
}
