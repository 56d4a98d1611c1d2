/*
 * Acts as a no-argument action in two unrelated roles, chosen by which constructor ran. Built with
 * a callback and offset state, it ends a drag. It clears the dragging flag, turns the stored
 * offset into an item index clamped to 0..maxIndex, logs that index, reports a Finished event and
 * snaps the offset to that item. Built with a camera state and a list, it moves the camera toward
 * the list's markers and then sets the flag to true.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.MutableState;

import com.google.maps.android.compose.CameraPositionState;
import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import app.logging2.Logger2;

import app.compose.map.LiteMapKt;

import unnamed.ComposeHelpers;

public final class DragStateAction implements Function0 {
    // 0: drag cancel handler, 1: camera move action
    public final int variant;
    public final float itemWidth;
    public final int maxIndex;
    /**
     * Holds the Function1 callback in variant 0 and the CameraPositionState in variant 1; invoke
     * casts it to match.
     */
    public final Object callback;
    public final MutableState isDragging;
    /**
     * Holds the offset MutableState in variant 0 and the ImmutableList of items in variant 1.
     */
    public final Object offsetState;

    public DragStateAction(float f, int i, Function1 function1, MutableState mutableState, MutableState mutableState2) {
        this.variant = 0;
        this.itemWidth = f;
        this.maxIndex = i;
        this.callback = function1;
        this.isDragging = mutableState;
        this.offsetState = mutableState2;
    }

    public DragStateAction(CameraPositionState cameraState, int i, ImmutableList chartItemList, float f, MutableState mutableState) {
        this.variant = 1;
        this.callback = cameraState;
        this.maxIndex = i;
        this.offsetState = chartItemList;
        this.itemWidth = f;
        this.isDragging = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 function1 = (Function1) this.callback;
                MutableState mutableState = (MutableState) this.offsetState;
                isDragging.setValue(Boolean.valueOf(false));
                // Truncates then clamps: offset 250 with width 100 gives 2, offset -30 gives 0,
                // and offset 900 with maxIndex 5 gives 5.
                int index = RangesKt.coerceIn((int) (((Number) mutableState.getValue()).floatValue() / itemWidth), 0, maxIndex);
                Logger2.INSTANCE.log(ComposeHelpers.concatIntAndString(index, "onDragEnd: itemIndex: "));
                function1.invoke(new Finished(index));
                mutableState.setValue(Float.valueOf(((float) index) * itemWidth));
                return Unit.INSTANCE;
            default:
                CameraPositionState cameraState = (CameraPositionState) this.callback;
                LiteMapKt.moveCameraToMarkers(cameraState, this.maxIndex, (ImmutableList) this.offsetState, this.itemWidth);
                // The flag is set only after the camera call returns.
                isDragging.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
        }
    }
}
