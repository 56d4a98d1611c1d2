/*
 * Installs long-press-then-drag gesture detection on a pointer input scope. Each invocation builds
 * four callbacks that share the same offset and dragging state. It passes them to
 * detectDragGesturesAfterLongPress as the start, end, cancel and drag handlers, then suspends
 * until detection returns. The end and cancel handlers both convert the final offset into a
 * clamped item index and report it.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class LongPressDragHandler implements PointerInputEventHandler {
    public final MutableState currentIndexState;
    public final int itemCount;
    public final float dragThreshold;
    public final HapticFeedback haptics;
    public final MutableState isDragging;
    public final MutableState offsetState;
    public final int maxIndex;
    public final Function1 onItemSelected;
    public final float itemWidth;

    /**
     * Constructor order differs from field order: the first float is itemWidth and the second is
     * the drag threshold; the first int is maxIndex and the second is itemCount.
     */
    public LongPressDragHandler(float f, HapticFeedback hapticFeedback, int i, Function1 function1, MutableState mutableState, MutableState mutableState2, int i2, float f2, MutableState mutableState3) {
        this.itemWidth = f;
        this.haptics = hapticFeedback;
        this.maxIndex = i;
        this.onItemSelected = function1;
        this.isDragging = mutableState;
        this.offsetState = mutableState2;
        this.itemCount = i2;
        this.dragThreshold = f2;
        this.currentIndexState = mutableState3;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        DragHandler dragHandler = new DragHandler(itemWidth, haptics, maxIndex, onItemSelected, isDragging, offsetState);
        // itemCount fills DragEndHandler's current-index slot, which that handler uses only in its
        // log line.
        DragEndHandler dragEndHandler = new DragEndHandler(itemCount, itemWidth, maxIndex, onItemSelected, isDragging, offsetState);
        DragStateAction dragStateAction = new DragStateAction(itemWidth, maxIndex, onItemSelected, isDragging, offsetState);
        // Only the drag callback receives the pointer scope, the threshold and the current-index
        // state.
        DragLambda dragLambda = new DragLambda(pointerInputScope, dragThreshold, itemWidth, maxIndex, onItemSelected, offsetState, currentIndexState);
        Object detectDragGesturesAfterLongPress = DragGestureDetectorKt.detectDragGesturesAfterLongPress(pointerInputScope, dragHandler, dragEndHandler, dragStateAction, (kotlin.jvm.functions.Function2) dragLambda, continuation);
        // Passes the suspension marker through so the coroutine machinery resumes this call later;
        // when detection finishes without suspending, Unit is returned instead.
        return detectDragGesturesAfterLongPress == CoroutineSingletons.COROUTINE_SUSPENDED ? detectDragGesturesAfterLongPress : Unit.INSTANCE;
    }
}
