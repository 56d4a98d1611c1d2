package evcharging.ui

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A wheel picker: a snapping column that shows visibleItemsCount rows above the selected one and
 * sizeRatio rows below it, every row itemHeight tall. Rows shrink towards columnRatioProvider's
 * minimum ratio away from the selected row. onIndexUpdate gets the selected index into items
 * (with shouldCycleItems the list repeats, and the index is taken modulo the item count);
 * enableInertialHighlight adds a haptic tick on each change.
 */
@Composable
@JvmName("IntervalPicker")
fun IntervalPicker(
    items: List<Any?>,
    itemContent: @Composable (ItemInfo) -> Unit,
    modifier: Modifier = Modifier,
    onIndexUpdate: (Int) -> Unit = {},
    header: (@Composable () -> Unit)? = null,
    columnRatioProvider: MinimumRatio = MinimumRatio(0),
    visibleItemsCount: Int = 2,
    sizeRatio: Int = 2,
    initialIndex: Int = 0,
    itemHeight: Dp = 40.dp,
    isScrollEnabled: () -> Boolean = { true },
    onScrollInProgress: (Boolean) -> Unit = {},
    contentAlignment: Alignment = Alignment.Center,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    shouldCycleItems: Boolean = false,
    enableInertialHighlight: Boolean = false,
) {
    val count = items.size
    // A cycling picker repeats the items so it can be scrolled far both ways, starting mid-way.
    val repeats = if (shouldCycleItems && count > 0) 1000 else 1
    val shown = remember(items, repeats) {
        val list = ArrayList<Any?>(count * repeats)
        repeat(repeats) { list.addAll(items) }
        list
    }
    val listState = rememberLazyListState(count * (repeats / 2) + initialIndex.coerceAtLeast(0))
    val layoutInfo = remember(listState) { derivedStateOf { listState.layoutInfo } }
    // The selected row sits right after the top padding, so it is the first visible item.
    val selected = remember(listState) { derivedStateOf { listState.firstVisibleItemIndex } }
    val itemIndex = remember(listState, count) {
        derivedStateOf { if (count == 0) 0 else selected.value % count }
    }
    val hapticFeedback = LocalHapticFeedback.current
    LaunchedEffect(itemIndex.value) {
        ScrollValueHapticsSuspendLambda(onIndexUpdate, enableInertialHighlight, hapticFeedback, itemIndex)
            .invoke(this)
    }
    LaunchedEffect(listState.isScrollInProgress) {
        onScrollInProgress(listState.isScrollInProgress)
    }
    val rowContent: @Composable (ItemInfo) -> Unit = { info ->
        Box(
            modifier = Modifier.fillMaxWidth().height(itemHeight).padding(contentPadding),
            contentAlignment = contentAlignment,
        ) {
            itemContent(info)
        }
    }
    Column(modifier = modifier) {
        header?.invoke()
        LazyColumn(
            modifier = Modifier.fillMaxWidth().height(itemHeight * (visibleItemsCount + 1 + sizeRatio)),
            state = listState,
            contentPadding = PaddingValues(top = itemHeight * visibleItemsCount, bottom = itemHeight * sizeRatio),
            flingBehavior = rememberSnapFlingBehavior(listState),
            userScrollEnabled = isScrollEnabled(),
            content = LazyItemsContent(
                shown,
                // A composable (ItemInfo) -> Unit is a Function3 of item, composer and flags.
                rowContent as Function3<*, *, *, *>,
                itemHeight.value,
                layoutInfo,
                columnRatioProvider,
                visibleItemsCount,
                sizeRatio,
                selected,
            ),
        )
    }
}
