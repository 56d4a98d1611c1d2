package filter;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

/**
 * Handles slider moves for the minimum-connectors filter. It reports a new filter and a haptic
 * tick only when the step changes.
 */
public final class MinConnectorsSliderChange implements Function1 {
    public final int $currentIndex;
    public final BrameZaMinimumConnectors $min;
    public final Function1 $onMinConnectorsChange;
    public final HapticFeedback $hapticFeedback;
    public final MutableFloatState $stepCount;
    public final State $stepValues;
    public final int $this_run;

    public MinConnectorsSliderChange(int i, int i2, BrameZaMinimumConnectors brameZaMinimumConnectors, Function1 function1, HapticFeedback hapticFeedback, MutableFloatState mutableFloatState, State state) {
        this.$this_run = i;
        this.$currentIndex = i2;
        this.$min = brameZaMinimumConnectors;
        this.$onMinConnectorsChange = function1;
        this.$hapticFeedback = hapticFeedback;
        this.$stepCount = mutableFloatState;
        this.$stepValues = state;
    }

    @Override
    public final Object invoke(Object obj) {
        float sliderValue = ((Float) obj).floatValue();
        // The raw value is stored first, so the slider follows the drag even when the step stays
        // the same.
        this.$stepCount.setFloatValue(sliderValue);
        // Each step spans 10 slider units; clamp the step index to the available range.
        int index = Math.min(Math.max(0, MathKt.roundToInt(sliderValue / 10.0f)), this.$this_run - 1);
        // With $this_run 3, a value of 24 gives 2.4, which rounds to 2. A value of 37 gives 4,
        // which clamps to 2.
        if (index != this.$currentIndex) {
            // stepValues must hold at least $this_run entries, or this lookup is out of range.
            int intValue = ((Number) ((List) this.$stepValues.getValue()).get(index)).intValue();
            BrameZaMinimumConnectors brameZaMinimumConnectors = this.$min;
            List list = brameZaMinimumConnectors.availableValues;
            BrameZaMinimumConnectors updated = null;
            // A step value not in availableValues keeps the current filter, but the callback and
            // haptic feedback still fire.
            if (list.contains(Integer.valueOf(intValue))) {
                updated = new BrameZaMinimumConnectors(intValue, list);
            }
            if (updated != null) {
                brameZaMinimumConnectors = updated;
            }
            this.$onMinConnectorsChange.invoke(brameZaMinimumConnectors);
            this.$hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
        }
        return Unit.INSTANCE;
    }
}
