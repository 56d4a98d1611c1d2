/*
 * Adapts an anchored drag scope to a plain DragScope. Each dragBy adds the pixel delta to the
 * current offset, treating an unset NaN offset as zero, clamps the sum between the outermost
 * anchors, and drags there.
 */
package app.calrolix

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DragScope

@OptIn(ExperimentalFoundationApi::class)
class AnchoredDragScopeAdapter(
    private val dragScope: AnchoredDragScope,
    private val anchoredState: AnchoredDraggableState<*>
) : DragScope {
    override fun dragBy(pixels: Float) {
        val offset = anchoredState.offset
        val newPosition = (if (offset.isNaN()) 0f else offset) + pixels
        val clamped = newPosition.coerceIn(
            anchoredState.anchors.minPosition(),
            anchoredState.anchors.maxPosition()
        )
        dragScope.dragTo(clamped)
    }

}
