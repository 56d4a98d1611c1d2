/*
 * Runs when a horizontal chart drag finishes: it clears the dragging flag, turns the drag offset
 * into a bar index, reports that index, then snaps both shared states to the chosen bar.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class BarSelectionOnDragEnd implements Function0 {
	public final float stepWidth;
	public final float offsetPx;
	public final int barCount;
	public final Function1 onSelected;
	public final MutableState isDragging;
	public final MutableFloatState dragOffset;
	public final MutableIntState selectedIndex;

	public BarSelectionOnDragEnd(float stepWidth, float offsetPx, int barCount,
	                      Function1 onSelected, MutableState isDragging,
	                      MutableFloatState dragOffset, MutableIntState selectedIndex) {
		this.stepWidth = stepWidth;
		this.offsetPx = offsetPx;
		this.barCount = barCount;
		this.onSelected = onSelected;
		this.isDragging = isDragging;
		this.dragOffset = dragOffset;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public final Object invoke() {
		isDragging.setValue(Boolean.FALSE);
		// Example: offset 250 with stepWidth 100 and offsetPx 0 gives 2.5, cast to 2, so index 2
		// is reported, the offset snaps to 200 and index 2 is selected.
		float rawIndex = dragOffset.getFloatValue() / stepWidth;
		// Casting truncates toward zero, so -0.5 becomes 0, not -1; coerceIn then clamps to
		// 0..barCount-1 and throws if barCount is below 1.
		int snapped = (int) rawIndex - (int) offsetPx;
		// Snap the drag position to a valid bar index
		int constrained = RangesKt.coerceIn(snapped, 0, barCount - 1);
		onSelected.invoke(new FinishedEvent(constrained));
		dragOffset.setFloatValue(constrained * stepWidth);
		selectedIndex.setIntValue(constrained);
		return Unit.INSTANCE;
	}
}
