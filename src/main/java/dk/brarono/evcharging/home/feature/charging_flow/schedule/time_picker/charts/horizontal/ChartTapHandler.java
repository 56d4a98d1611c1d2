/*
 * Ends a press on the chart and turns the last horizontal drag position into a bar index, which
 * goes to onIndexSelected. It writes the shared pressed state and reads the shared dragX state,
 * and it asks countProvider for the bar count on every call.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ChartTapHandler implements Function0 {
    public final float minOffset;
    public final float startOffset;
    public final Function0 countProvider;
    public final Function1 onIndexSelected;
    public final MutableState pressed;
    public final MutableFloatState dragX;

    public ChartTapHandler(float minOffset, float startOffset, Function0 countProvider, Function1 onIndexSelected, MutableState pressed, MutableFloatState dragX) {
        this.minOffset = minOffset;
        this.startOffset = startOffset;
        this.countProvider = countProvider;
        this.onIndexSelected = onIndexSelected;
        this.pressed = pressed;
        this.dragX = dragX;
    }

    // Maps the drag position to a bar index within 0..count - 1
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.pressed.setValue(Boolean.FALSE);
        float floatValue = this.dragX.getFloatValue();
        int count = ((Number) this.countProvider.invoke()).intValue();
        // Example: dragX 130, minOffset 40 and startOffset 1.7 give 3 - 1 = 2, which stays 2 when
        // count is 5. A negative result becomes 0 and a large one becomes count - 1. count must be
        // at least 1, since coerceIn rejects a maximum below its minimum.
        int index = RangesKt.coerceIn((int) (floatValue / this.minOffset) - ((int) this.startOffset), 0, count - 1);
        // The clamped index is wrapped in a FinishedEvent before it is passed on.
        FinishedEvent selection = new FinishedEvent(index);
        this.onIndexSelected.invoke(selection);
        return Unit.INSTANCE;
    }
}
