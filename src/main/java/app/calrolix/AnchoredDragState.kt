package app.calrolix

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState

/**
 * Lets the plain `draggable` modifier drive an anchored sheet: each drag delta moves the sheet's
 * offset, kept between its first and last anchor, and a drag holds the sheet's own drag lock so it
 * can't run alongside a settle animation.
 */
class AnchoredDragState(private val state: AnchoredDraggableState<*>) : DraggableState {

    override fun dispatchRawDelta(delta: Float) {
        state.dispatchRawDelta(delta)
    }

    override suspend fun drag(dragPriority: MutatePriority, block: suspend DragScope.() -> Unit) {
        state.anchoredDrag(dragPriority) { anchors ->
            val anchoredScope = this
            val dragScope = object : DragScope {
                override fun dragBy(pixels: Float) {
                    val current = if (state.offset.isNaN()) 0f else state.offset
                    anchoredScope.dragTo((current + pixels).coerceIn(anchors.minPosition(), anchors.maxPosition()))
                }
            }
            dragScope.block()
        }
    }
}
