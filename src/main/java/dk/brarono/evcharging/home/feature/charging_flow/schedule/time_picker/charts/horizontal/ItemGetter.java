/*
 * Function that maps a boxed Integer index to the element at that position in the captured
 * ChartState's getBarData(). The list is read again on every call, so it reflects the state at
 * that moment.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import app.chart.bar.BarData;

import kotlin.jvm.functions.Function1;

public final class ItemGetter implements Function1 {
    public final int variant;
    public final ChartState $this_update;

    public ItemGetter(ChartState chartState, int variant) {
        this.variant = variant;
        this.$this_update = chartState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches perform the same lookup, so every variant value gives the same bar.
        switch (this.variant) {
            case 0:
                return this.$this_update.getBarData().get(((Integer) obj).intValue());
            default:
                return this.$this_update.getBarData().get(((Integer) obj).intValue());
        }
    }
}
