/*
 * Collapses a header of height headerHeightPx as content scrolls, taking vertical deltas before
 * the child sees them. The header's offset is kept in Compose state that readers of headerOffsetPx
 * observe. Scrolling up hides the header before the content moves, and scrolling down reveals it
 * first. Fling velocity is not taken before the child.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class BusinessNestedScrollConnection(
    val headerHeightPx: Float
) : NestedScrollConnection {
    private val headerOffsetPxState = mutableFloatStateOf(0f)
    val headerOffsetPx: Float by headerOffsetPxState

    // Moves the header by the vertical scroll delta, within [-headerHeightPx, 0], and consumes what it moved
    override fun onPreScroll(
        available: Offset, source: NestedScrollSource
    ): Offset {
        // With a zero or negative height the coerceIn range would have its minimum above its
        // maximum, which throws, so nothing is consumed.
        if (headerHeightPx <= 0f) return Offset.Zero
        val previousHeaderOffsetPx = headerOffsetPx

        val targetValue = headerOffsetPx + available.y
        val newHeaderOffsetPx = targetValue.coerceIn(-headerHeightPx, 0f)
        setHeaderOffsetPx(newHeaderOffsetPx)
        // Only the actual movement is consumed. For example, offset −80 with height 100 and
        // available.y −50 clamps to −100, so −20 is consumed and the child receives the remaining
        // −30.
        val newConsumed = headerOffsetPx - previousHeaderOffsetPx
        return Offset(0f, newConsumed)
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        return super.onPostFling(consumed, available)
    }

    /**
     * Returning zero leaves the whole fling velocity to the child.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return super.onPostScroll(consumed, available, source)
    }

    private fun setHeaderOffsetPx(headerOffsetPx: Float) {
        headerOffsetPxState.floatValue = headerOffsetPx.coerceIn(-headerHeightPx, 0f)
    }


}
