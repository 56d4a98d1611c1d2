package collectors

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a screen's one-off events while the screen shows. [kind] 1 takes the events of an event
 * source: each makes the dialog visible ([state] set to true) and then runs [action]. [kind] 2
 * takes scroll requests: each item index scrolls the list [target] to that item.
 */
class EventCollector(
    private val target: Any?,
    private val state: Any?,
    private val kind: Int,
    private val action: Any?,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                // The dialog becomes visible before the action runs.
                (state as MutableState<Boolean>).value = true
                (action as () -> Unit)()
            }
            else -> (target as LazyListState).animateScrollToItem(value as Int)
        }
    }
}
