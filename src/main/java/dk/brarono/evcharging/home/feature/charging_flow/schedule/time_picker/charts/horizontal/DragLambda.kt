/*
 * Puts two unrelated callbacks behind one Function2, so either can be passed where a two-argument
 * function is expected; kind is fixed by whichever constructor ran and selects the branch in
 * invoke. Each constructor fills only the fields its branch reads and sets the rest to null, and
 * invoke unwraps them with !!, so the meaning of a field depends on kind. scopeOrItems is a
 * PointerInputScope or a list of composables, and itemCount is either the upper bound for the drag
 * index or the changed flags for the row content.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import app.compose.lambdas4.ModularRowContent

/**
 * Kind 0 handles a drag of the selection overlay, kind 1 restarts the row content composable.
 */
class DragLambda : Function2<Any, Any, Any> {

    val kind: Int
    val scopeOrItems: Any?
    val handleWidthDp: Float
    /**
     * Pixels per bar in kind 0; in kind 1 it and handleWidthDp are passed on as Dp values.
     */
    val stepSizePx: Float
    val itemCount: Int
    val onValueChanged: ((TimePickerEvent) -> Unit)?
    val offsetState: MutableState<Float>?
    val maxOffsetState: MutableState<Float>?
    val modifier: Modifier?
    val content: (@Composable () -> Unit)?
    val spacing: Dp?

    constructor(
        scope: PointerInputScope,
        handleWidthDp: Float,
        stepSizePx: Float,
        itemCount: Int,
        onValueChanged: (TimePickerEvent) -> Unit,
        offsetState: MutableState<Float>,
        maxOffsetState: MutableState<Float>,
    ) {
        this.kind = 0
        this.scopeOrItems = scope
        this.handleWidthDp = handleWidthDp
        this.stepSizePx = stepSizePx
        this.itemCount = itemCount
        this.onValueChanged = onValueChanged
        this.offsetState = offsetState
        this.maxOffsetState = maxOffsetState
        this.modifier = null
        this.content = null
        this.spacing = null
    }

    constructor(
        items: List<Any?>,
        modifier: Modifier,
        content: @Composable () -> Unit,
        spacing: Dp,
        handleWidthDp: Float,
        stepSizePx: Float,
        changedFlags: Int,
    ) {
        this.kind = 1
        this.scopeOrItems = items
        this.modifier = modifier
        this.content = content
        this.spacing = spacing
        this.handleWidthDp = handleWidthDp
        this.stepSizePx = stepSizePx
        this.itemCount = changedFlags
        this.onValueChanged = null
        this.offsetState = null
        this.maxOffsetState = null
    }

    /**
     * Kind 0 expects a PointerInputChange and an Offset; kind 1 expects a Composer as p1 and
     * ignores p2. Both branches return Unit.
     */
    override fun invoke(p1: Any, p2: Any): Any = when (kind) {
        0 -> {
            val scope = scopeOrItems as PointerInputScope
            val onChanged = onValueChanged!!
            val offsetState = offsetState!!
            val maxOffsetState = maxOffsetState!!
            val change = p1 as PointerInputChange
            val offset = p2 as Offset
            // Marks the event as used, so other handlers that check consumption skip it.
            change.consume()
            val currentOffset = floatValueOf(offsetState)
            val newOffset = offset.x + currentOffset
            // The handle width is stored in dp and converted with the scope's density on each
            // event.
            val handlePx = with(scope) { Dp(handleWidthDp).toPx() }
            // A step that would land at or below 0, or at or beyond the max offset minus the
            // handle, is dropped whole rather than clamped, so the overlay can stop short of
            // either edge. With a 1000 px max and a 36 dp handle at density 2 (72 px), only
            // offsets strictly between 0 and 928 are accepted.
            if (newOffset > 0f && newOffset < maxOffsetState.value - handlePx) {
                // The index comes from the offset after this step is applied. For example, 250px
                // at 100px per step gives index 2. The upper bound is itemCount itself, not
                // itemCount - 1.
                val index = (newOffset / stepSizePx).toInt()
                    .coerceIn(0, itemCount)
                offsetState.value = newOffset
                // The stored offset now equals newOffset and is reported together with the index.
                onChanged(Dragging(floatValueOf(offsetState), index))
            }
            Unit
        }
        else -> {
            // Kind 1 wraps ModularRowContent in a composable lambda and passes the two Float
            // fields to it as Dp.
            @Suppress("UNCHECKED_CAST")
            val rowContent: @Composable () -> Unit = {
                ModularRowContent(
                    scopeOrItems as List<@Composable () -> Unit>,
                    modifier!!,
                    content!!,
                    spacing!!,
                    Dp(handleWidthDp),
                    Dp(stepSizePx),
                )
            }
            // The composable is called directly with the Composer from p1, and the stored changed
            // flags go through updateChangedFlags with the lowest bit set.
            @Suppress("UNCHECKED_CAST")
            (rowContent as (Composer, Int) -> Unit).invoke(p1 as Composer, updateChangedFlags(itemCount or 1))
            Unit
        }
    }
}
