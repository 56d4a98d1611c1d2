package app.adapters

import ixneren.IxneRenData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * The failure handlers (`catch` blocks) of the app's flows, merged into one class; [kind] picks
 * the block, [owner] is the object the flow was built for.
 *
 * Kind 7 (the car's nearby tab, NearbyStateHolder): when the home chargers and EV stations at the
 * user's station fail to load, the tab goes on with none of either instead of waiting for them.
 */
class FlowSuspendLambda(
    @Suppress("unused") private val continuation: Continuation<*>?,
    @Suppress("unused") private val owner: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        when (kind) {
            7 -> collector.emit(IxneRenData(emptyList(), emptyList()))
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
