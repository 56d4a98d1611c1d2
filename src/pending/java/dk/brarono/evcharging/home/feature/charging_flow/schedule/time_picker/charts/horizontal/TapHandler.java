package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Tap callback that turns a tap position into an item index and reports it.
 */
public final class TapHandler implements Function1 {
    public final float $highlightOffset;
    public final float $itemWidth;
    public final Function1 $onSelect;
    public final int $selected;

    public TapHandler(float highlightOffset, float itemWidth, int selected, Function1 onSelect) {
        this.$highlightOffset = highlightOffset;
        this.$itemWidth = itemWidth;
        this.$selected = selected;
        this.$onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long position = ((Offset) obj).unbox_impl();
        // The x coordinate is stored in the upper 32 bits of the packed offset.
        int index = RangesKt.coerceIn(((int) ((Float.intBitsToFloat((int) (position >> 32)) + this.$highlightOffset) / this.$itemWidth)) - 2, 0, this.$selected);
        Function1 function1 = this.$onSelect;
        // Listeners always receive Finished before Clicked.
        function1.invoke(new Finished(index));
        function1.invoke(new Clicked(index));
        return Unit.INSTANCE;
    }
}
