/*
 * Picks a pointer-input behavior from kind and applies it to target. Kinds 0 and 2 turn taps into
 * TapStateAction calls on a MutableState, and kind 1 reads raw pointer events through
 * StateUpdateLambda. Any other kind drives a LazyItemScroller through drag gestures that begin
 * after a long press.
 */
package chart.bar

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.draggable.DelegatingAction
import app.draggable.DragItemLambda
import app.draggable.LazyItemScroller
import app.gestures.TapStateAction
import app.composables.StateUpdateLambda
import unnamed.LambdaDispatcher

class PointerGestureHandler(
    private val target: Any,
    private val kind: Int,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Each branch casts target to the type it needs, so a target and kind that do not match
        // throw ClassCastException.
        when (kind) {
            0 -> {
                val selectionState = target as MutableState<*>
                detectTapGestures(onTap = TapStateAction(selectionState, 1))
            }
            1 -> {
                val state = target as MutableState<*>
                // Instead of using a gesture detector, this branch handles events inside a pointer
                // event scope, with StateUpdateLambda bound to the state.
                awaitPointerEventScope(
                    StateUpdateLambda(
                        state,
                        null
                    )
                )
            }
            2 -> {
                val selectionState = target as MutableState<*>
                // Differs from kind 0 only in the code passed to TapStateAction.
                detectTapGestures(onTap = TapStateAction(selectionState, 18))
            }
            else -> {
                val itemDelegate = target as LazyItemScroller
                // Start, end, cancel and move each go to a separate helper bound to the same
                // scroller; the numbers passed select each helper's behavior.
                detectDragGesturesAfterLongPress(

                    onDragStart = DragItemLambda(itemDelegate, 2),
                    onDragEnd = DelegatingAction(itemDelegate, 0),
                    onDragCancel = DelegatingAction(itemDelegate, 1),
                    onDrag = LambdaDispatcher(
                        itemDelegate,
                        4,

                    ),
                )
            }
        }
    }
}
