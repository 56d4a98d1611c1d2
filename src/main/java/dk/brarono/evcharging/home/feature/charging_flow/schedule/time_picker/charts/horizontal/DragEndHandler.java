/*
 * Ends a drag. It clears the dragging flag, converts the pixel offset into an item index clamped
 * to 0..maxIndex, and reports that index as a Finished event. It then snaps the offset to that
 * item's start. The value it logs is currentIndex, not the computed index.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import app.logging2.Logger2;

import unnamed.ComposeHelpers;

public final class DragEndHandler implements Function0 {
    public final int currentIndex;
    public final float itemWidth;
    public final int maxIndex;
    public final Function1 onItemSelected;
    public final MutableState isDragging;
    public final MutableState offsetState;

    public DragEndHandler(int i, float f, int i2, Function1 function1, MutableState mutableState, MutableState mutableState2) {
        this.currentIndex = i;
        this.itemWidth = f;
        this.maxIndex = i2;
        this.onItemSelected = function1;
        this.isDragging = mutableState;
        this.offsetState = mutableState2;
    }

    @Override
    public final Object invoke() {
        isDragging.setValue(Boolean.valueOf(false));
        Logger2.INSTANCE.log(ComposeHelpers.concatIntAndString(currentIndex, "onDragEnd: currentItemIndex: "));
        // Float division, then truncation toward zero: offset 250 with width 100 gives 2, and
        // offset -30 gives 0. A width of 0 yields infinity or NaN, which the cast and the clamp
        // turn into maxIndex or 0.
        int i = (int) (((Number) offsetState.getValue()).floatValue() / itemWidth);
        int maxIndex2 = maxIndex;
        // coerceIn throws IllegalArgumentException if maxIndex is below 0.
        int index = RangesKt.coerceIn(i, 0, maxIndex2);
        onItemSelected.invoke(new Finished(index));
        // Snapping after the report makes the next offset exactly index * itemWidth, for example
        // 200 for index 2 at width 100.
        offsetState.setValue(index * itemWidth);
        return Unit.INSTANCE;
    }
}
