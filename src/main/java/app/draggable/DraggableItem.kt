/*
 * Wraps one lazy-list row so it follows a drag tracked by a LazyItemScroller. The row at
 * targetIndex floats above its neighbours at computeTargetOffset(). The row at pendingIndex keeps
 * following offsetAnimatable until settleOffset animates it to zero and clears pendingIndex. Every
 * other row uses the default placement animation.
 */
package app.draggable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.zIndex

@Composable
internal fun LazyItemScope.DraggableItem(
    scroller: LazyItemScroller,
    index: Int,
    modifier: Modifier = Modifier,
    animate: Boolean = true,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit
) {
    val hapticFeedback = LocalHapticFeedback.current
    val isDragging = scroller.targetIndex.value == index

    // For the target item: use graphicsLayer with raw translationY.
    // For the pending (previously dragged) item: also use graphicsLayer
    // instead of animateItem().
    val rowModifier = if (isDragging) {
        modifier
            .zIndex(1f)
            .graphicsLayer { translationY = scroller.computeTargetOffset() }
    } else if (scroller.pendingIndex.value == index) {
        modifier
            .zIndex(1f)
            .graphicsLayer { translationY = scroller.offsetAnimatable.value }
    } else {
        modifier.animateItem()
    }

    // Keyed on isDragging, so the long-press haptic fires once as the row becomes the target
    // rather than on each recomposition.
    LaunchedEffect(isDragging) {
        if (isDragging) hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }

    // With animate false, the row ignores both drag offsets and only animates placement.
    Column(
        modifier = if (animate) rowModifier else modifier.animateItem(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content(isDragging)
    }
}
