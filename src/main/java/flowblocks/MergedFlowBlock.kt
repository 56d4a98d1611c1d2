package flowblocks

import app.evcharging.model.EVIdentifier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import rennofen.RennoFenRepositoryImpl

/**
 * Flow builder blocks of several flows in one class; [kind] selects the block. Kind 13: the home
 * charging station that [second] (its id) names, once, when it is the one selected in the
 * repository ([first]); nothing otherwise.
 */
class MergedFlowBlock(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            13 -> {
                val station = (first as RennoFenRepositoryImpl).selectedStation.value
                if (station != null && station.id == second as EVIdentifier) {
                    collector.emit(station)
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
