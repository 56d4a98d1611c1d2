/*
 * Tracks a long-press drag of one row in a lazy list and turns it into row swaps and edge-scroll
 * requests. onDragStart records the row under the press and where it started. onDrag adds up the
 * finger movement and either swaps the row with the visible row its middle crosses, through
 * onScrollDone, or sends the edge overshoot into eventsFlow. startScroll ends the drag: it
 * launches a settle toward the row's dragged position and clears the drag state. onDrag before
 * onDragStart only adds to the offset and returns.
 */
package app.draggable

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LazyItemScroller(
    val listState: LazyListState,
    val scope: CoroutineScope,
    val onScrollDone: (fromIndex: Int, toIndex: Int) -> Unit
) {
    /**
     * Index of the dragged row, or null while no drag is active, which makes the lookups below
     * return early.
     */
    val targetIndex:MutableState<Int?> = mutableStateOf(null)
    val eventsFlow = Channel<Float>()
    /**
     * Total finger movement in pixels since the drag began; added to baseOffset it gives the row's
     * dragged position.
     */
    val pendingOffset:MutableState<Float> = mutableStateOf(0f)
    /**
     * The row's layout offset at drag start; swaps leave it unchanged, so the dragged position
     * stays continuous across them.
     */
    val baseOffset:MutableState<Int> = mutableStateOf(0)
    val pendingIndex:MutableState<Int?> = mutableStateOf(null)
    val offsetAnimatable = Animatable(0f)

    fun findTargetItem(): LazyListItemInfo? {
        val target:Int = targetIndex.value ?: return null

        // Returns null when the dragged row has scrolled out of the visible items.
        listState.layoutInfo.visibleItemsInfo.forEach {item:LazyListItemInfo ->
            if(item.index != target){
                return@forEach
            }
            return item
        }
        return null
    }

    fun computeTargetOffset():Float{
        val item:LazyListItemInfo = findTargetItem() ?: return 0f
        val accumulated = baseOffset.value + pendingOffset.value
        // Gap between where the row is laid out now and where the drag put it. For example, base
        // 100 plus pending 30 with the row laid out at 150 gives -20.
        return accumulated - item.offset
    }

    /**
     * A long press at [offset] (list coordinates) starts dragging the visible row under it; a press
     * between rows starts nothing.
     */
    fun onDragStart(offset: Offset) {
        listState.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> offset.y.toInt() in item.offset..(item.offset + item.size) }
            ?.also { item ->
                targetIndex.value = item.index
                baseOffset.value = item.offset
            }
    }

    /**
     * Moves the dragged row by [offset]. Once its middle passes over another visible row the two
     * swap places through onScrollDone, and the dragged row keeps its index there. A row dragged
     * past the top or bottom edge asks the list to scroll by the overshoot (eventsFlow).
     */
    fun onDrag(offset: Offset) {
        pendingOffset.value += offset.y
        val item = findTargetItem() ?: return
        val startOffset = baseOffset.value + pendingOffset.value
        val endOffset = startOffset + item.size
        // For example, start 140 and size 60 give end 200 and middle 170, which falls inside a row
        // spanning 160..220.
        val middle = startOffset + (endOffset - startOffset) / 2f
        val hovered = listState.layoutInfo.visibleItemsInfo.firstOrNull { other ->
            other.index != item.index && middle.toInt() in other.offset..(other.offset + other.size)
        }
        if (hovered != null) {
            onScrollDone(item.index, hovered.index)
            targetIndex.value = hovered.index
        } else {
            val layoutInfo = listState.layoutInfo
            val overscroll = when {
                // Dragging down, only the part past the viewport end counts: an end of 820 against
                // a viewport end of 800 sends 20. Dragging up gives a negative amount.
                pendingOffset.value > 0f -> (endOffset - layoutInfo.viewportEndOffset).coerceAtLeast(0f)
                pendingOffset.value < 0f -> (startOffset - layoutInfo.viewportStartOffset).coerceAtMost(0f)
                else -> 0f
            }
            if (overscroll != 0f) {
                eventsFlow.trySend(overscroll)
            }
        }
    }

    fun startScroll() {
        if (targetIndex.value != null) {
            pendingIndex.value = targetIndex.value
            // Must be read before the reset below, because it uses baseOffset and pendingOffset.
            val finalOffset = computeTargetOffset()

            scope.launch{
                settleOffset(finalOffset)
            }
        }

        // The reset runs even when no drag was active.
        pendingOffset.value = 0f
        targetIndex.value = null
        baseOffset.value = 0
    }
}
