/*
 * Wires a horizontal drag detector for a bar chart by building four handler objects from its
 * captured values and passing them to detectHorizontalDragGestures, which takes them as its
 * drag-start, drag-end, drag-cancel and per-move callbacks in that order. The handlers share the
 * same dragActive, dragOffsetState and selectedIndexState objects, so a change made by one is seen
 * by the others. Each invocation builds fresh handler instances and then suspends in the detector,
 * which keeps handling gestures until its coroutine is cancelled.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HorizontalDragGestureHandler implements PointerInputEventHandler {
	public final HapticFeedback hapticFeedback;
	public final MutableState dragActive;
	public final float startOffsetPx;
	public final float endOffsetPx;
	public final Function0 onDragStart;
	public final Function1 onDrag;
	public final MutableFloatState dragOffsetState;
	/**
	 * Used only by BarSelectionOnDragEnd.
	 */
	public final int startIndex;
	public final MutableIntState selectedIndexState;
	/**
	 * barCount, stepWidth, maxOffsetPx and onSelected reach only DragSelectionHandler.
	 */
	public final int barCount;
	public final float stepWidth;
	public final float maxOffsetPx;
	public final Function1 onSelected;

	public HorizontalDragGestureHandler(HapticFeedback hapticFeedback, MutableState dragActive,
	                             float startOffsetPx, float endOffsetPx,
	                             Function0 onDragStart, Function1 onDrag,
	                             MutableFloatState dragOffsetState, int startIndex,
	                             MutableIntState selectedIndexState, int barCount,
	                             float stepWidth, float maxOffsetPx, Function1 onSelected) {
		this.hapticFeedback = hapticFeedback;
		this.dragActive = dragActive;
		this.startOffsetPx = startOffsetPx;
		this.endOffsetPx = endOffsetPx;
		this.onDragStart = onDragStart;
		this.onDrag = onDrag;
		this.dragOffsetState = dragOffsetState;
		this.startIndex = startIndex;
		this.selectedIndexState = selectedIndexState;
		this.barCount = barCount;
		this.stepWidth = stepWidth;
		this.maxOffsetPx = maxOffsetPx;
		this.onSelected = onSelected;
	}

	@Override
	public final Object invoke(PointerInputScope scope, Continuation<? super Unit> completion) {
		Object result = DragGestureDetectorKt.detectHorizontalDragGestures(
			scope,
			new ChartClickHandler(hapticFeedback, dragActive, 0),
			new ChartTapHandler(
				startOffsetPx, endOffsetPx, onDragStart, onDrag,
				dragActive, dragOffsetState
			),
			new BarSelectionOnDragEnd(
				startOffsetPx, endOffsetPx, startIndex, onDrag,
				dragActive, dragOffsetState, selectedIndexState
			),
			new DragSelectionHandler(
				barCount, startOffsetPx, stepWidth, onDragStart,
				maxOffsetPx, endOffsetPx, hapticFeedback, onSelected,
				dragOffsetState, selectedIndexState
			),
			completion
		);
		// A suspended detector returns the COROUTINE_SUSPENDED marker, which must be passed up
		// unchanged so the caller suspends too; any other result means the detector finished and
		// maps to Unit.
		return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
	}
}
