package chargingdata

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.Continuation

/**
 * The body of the flow of one charging session's updates ([kind] 0, the only one): it emits the
 * updates that [repository] receives for [sessionId], as they come.
 */
class ChargingUpdatesBlock(
    private val repository: ChargingRepositoryImpl,
    private val sessionId: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(repository.updates(sessionId))
    }
}
