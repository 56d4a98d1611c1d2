package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Drag callback. It marks a drag as under way, stores the clamped x, fires haptic feedback, and
 * emits Dragging with the index under the pointer.
 */
public final class DragHandler implements Function1 {
    public final float $availableWidth;
    public final MutableState $dragX$delegate;
    public final MutableState $isDragging$delegate;
    public final Function1 $onSelect;
    public final int $selected;
    public final HapticFeedback $this_ChartBar;

    public DragHandler(float availableWidth, HapticFeedback hapticFeedback, int selected, Function1 onSelect, MutableState isDragging, MutableState dragX) {
        this.$availableWidth = availableWidth;
        this.$this_ChartBar = hapticFeedback;
        this.$selected = selected;
        this.$onSelect = onSelect;
        this.$isDragging$delegate = isDragging;
        this.$dragX$delegate = dragX;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Float clampedX;
        long position = ((Offset) obj).unbox_impl();
        MutableState mutableState = this.$isDragging$delegate;
        Boolean bool = Boolean.TRUE;
        mutableState.setValue(bool);
        // The x coordinate is stored in the upper 32 bits of the packed offset; negative positions clamp to zero.
        float dragX = Float.intBitsToFloat((int) (position >> 32)) - this.$availableWidth;
        if (dragX > 0.0f) {
            clampedX = Float.valueOf(dragX);
        } else {
            clampedX = Float.valueOf(0.0f);
        }
        this.$dragX$delegate.setValue(clampedX);
        // Haptic feedback fires on every drag callback, not only the first one.
        this.$this_ChartBar.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
        // Reads back the clamped value just stored. With 150 / 100 the index is 1. If
        // availableWidth is 0, the cast yields 0 or Integer.MAX_VALUE.
        int dragIndex = (int) (((Number) this.$dragX$delegate.getValue()).floatValue() / this.$availableWidth);
        MutableState mutableState2 = this.$dragX$delegate;
        // selected must be at least 0, or coerceIn throws.
        int index = RangesKt.coerceIn(dragIndex, 0, this.$selected);
        Function1 function1 = this.$onSelect;
        function1.invoke(new Dragging(((Number) mutableState2.getValue()).floatValue(), index));
        return Unit.INSTANCE;
    }
}
