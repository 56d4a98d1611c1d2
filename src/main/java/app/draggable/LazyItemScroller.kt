package app.draggable

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LazyItemScroller(
    val listState: LazyListState,
    val scope: CoroutineScope,
    val onScrollDone: (fromIndex: Int, toIndex: Int) -> Unit
) {
    val targetIndex:MutableState<Int?> = mutableStateOf(null)
    val eventsFlow = Channel<Float>()
    val pendingOffset:MutableState<Float> = mutableStateOf(0f)
    val baseOffset:MutableState<Int> = mutableStateOf(0)
    val pendingIndex:MutableState<Int?> = mutableStateOf(null)
    val offsetAnimatable = Animatable(0f)

    /**
     * Returns the visible item whose index equals targetIndex. Returns null when no target is set
     * or the target is not currently laid out on screen.
     */
    fun findTargetItem(): LazyListItemInfo? {
        val target:Int = targetIndex.value ?: return null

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
        // For example, base 100 plus pending 20 with the item at offset 90 gives 30. Off-screen
        // targets yield 0f.
        return accumulated - item.offset
    }

    fun startScroll() {
        if (targetIndex.value != null) {
            // Capture the index and offset before the reset below clears targetIndex. After the
            // reset, computeTargetOffset would return 0f.
            pendingIndex.value = targetIndex.value
            val finalOffset = computeTargetOffset()

            scope.launch{
                settleOffset(finalOffset)
            }
        }

        // The reset runs whether or not a target was set.
        pendingOffset.value = 0f
        targetIndex.value = null
        baseOffset.value = 0
    }
}
