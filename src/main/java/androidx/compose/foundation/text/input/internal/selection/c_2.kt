package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlin.jvm.internal.Ref

/**
 * No-argument callback shared by several call sites; [a] selects which one runs.
 */
class c_2 : Function0<Any> {
    /**
     * Chooses which callback runs: 0 and 1 end a selection handle drag, 2 and any other value a
     * cursor handle drag.
     */
    val a: Int
    val b: Ref.LongRef
    // TextFieldSelectionState is internal to the library, so what exposes it is too.
    internal val c: TextFieldSelectionState
    val d: Ref.LongRef

    internal constructor(
        startRef: Ref.LongRef,
        selectionState: TextFieldSelectionState,
        endRef: Ref.LongRef,
        caseIndex: Int
    ) {
        this.a = caseIndex
        this.b = startRef
        this.c = selectionState
        this.d = endRef
    }

    /**
     * Takes endRef before selectionState. The fields end up exactly as with the first constructor,
     * so both orders give the same behaviour.
     */
    internal constructor(
        startRef: Ref.LongRef,
        endRef: Ref.LongRef,
        selectionState: TextFieldSelectionState,
        caseIndex: Int
    ) {
        this.a = caseIndex
        this.b = startRef
        this.d = endRef
        this.c = selectionState
    }

    /**
     * The drag-end and drag-cancel callbacks of TextFieldSelectionState's handle drags: each ends
     * the drag (onDragStop) if one is under way.
     */
    override fun invoke(): Any {
        when(this.a) {
          0 ->
              // detectSelectionHandleDragGestures' onDragEnd.
              stopSelectionHandleDrag()

          1 ->
              // detectSelectionHandleDragGestures' onDragCancel.
              stopSelectionHandleDrag()

          2 ->
              // detectCursorHandleDragGestures' onDragEnd.
              stopCursorHandleDrag()

          else ->
              // detectCursorHandleDragGestures' onDragCancel.
              stopCursorHandleDrag()
        }
        return Unit
    }

    /**
     * Only a drag that actually started is cleared: the handle stops dragging, b (the drag's start)
     * becomes unspecified and d (the total drag distance) zero. The library also resets its
     * private raw drag offset here; the next handle drag's start resets it as well.
     */
    private fun stopSelectionHandleDrag() {
        if (Offset(this.b.element).isSpecified) {
            this.c.clearHandleDragging()
            this.b.element = Offset.Unspecified.packedValue
            this.d.element = Offset.Zero.packedValue
        }
    }

    /**
     * Only a drag that actually started is cleared: b (the drag's start) and d (the drag's delta)
     * become unspecified and the cursor handle stops dragging.
     */
    private fun stopCursorHandleDrag() {
        if (Offset(this.b.element).isSpecified) {
            this.b.element = Offset.Unspecified.packedValue
            this.d.element = Offset.Unspecified.packedValue
            this.c.clearHandleDragging()
        }
    }
}
