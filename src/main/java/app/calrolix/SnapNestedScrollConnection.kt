/*
 * Lets a scrolling child share gestures with an anchored sheet, reading and reporting only the
 * axis chosen by orientation. Scroll deltas from user input move the sheet through
 * dispatchRawDelta. Flings go to the settle action unless the sheet rests at its minimum anchor.
 */
package app.calrolix

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import app.draggable.DragSettleLambda

class SnapNestedScrollConnection(
    private val anchoredState: AnchoredDraggableState<*>,
    private val flingAction: DragSettleLambda,
    private val orientation: Orientation,
) : NestedScrollConnection {
    private fun Float.toOffset(): Offset =
        Offset(
            if (orientation == Orientation.Horizontal) this else 0f,
            if (orientation == Orientation.Vertical) this else 0f,
        )

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val delta = if (orientation == Orientation.Horizontal) available.x else available.y
        // Negative deltas reach the sheet before the child, so the sheet moves toward its minimum
        // anchor first; positive deltas and non-user sources are left entirely to the child.
        return if (delta < 0 && source == NestedScrollSource.UserInput) {
            anchoredState.dispatchRawDelta(delta).toOffset()
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset =
        if (source == NestedScrollSource.UserInput) {
            // Whatever the child did not consume, in either direction, goes to the sheet.
            anchoredState.dispatchRawDelta(if (orientation == Orientation.Horizontal) available.x else available.y).toOffset()
        } else {
            Offset.Zero
        }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // At the minimum anchor the child keeps the whole fling; otherwise the sheet settles and
        // claims all the velocity, the cross axis included.
        return if (anchoredState.offset == anchoredState.anchors.minPosition()) {
            Velocity.Zero
        } else {
            val toFling = if (orientation == Orientation.Horizontal) available.x else available.y
            flingAction(toFling)
            available
        }
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        // Returning available reports all leftover velocity as consumed, so none passes on to
        // ancestors.
        return available
    }
}
