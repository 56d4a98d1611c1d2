/*
 * Supplier over the captured ChartState: variant 0 returns its getBarData() and any other variant
 * its getAllBarItemCount(), each read at the moment invoke runs.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import kotlin.jvm.functions.Function0;

public final class StateGetter implements Function0 {
    public final int variant;
    public final ChartState $this_update;

    public StateGetter(ChartState chartState, int variant) {
        this.variant = variant;
        this.$this_update = chartState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.$this_update.getBarData();
            default:
                return this.$this_update.getAllBarItemCount();
        }
    }
}
