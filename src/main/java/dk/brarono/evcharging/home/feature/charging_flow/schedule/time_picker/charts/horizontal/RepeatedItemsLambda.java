/*
 * Emits a run of composable items through one four-argument content function. It emits count
 * regular items, with indices 0 to count-1, inside a keyed replace group, and then extraCount more
 * outside that group. The variant fixed at construction picks the argument order and how the
 * extras are indexed. Variant 0 passes the index first, the others pass the stored ChartState
 * first, and the last branch gives every extra the index -1. Each branch first uses the same mask
 * test to ask the composer whether to run, and otherwise skips to the group end.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class RepeatedItemsLambda implements Function2 {
    // selects which merged lambda body runs
    public final int variant;
    public final int count;
    public final int extraCount;
    public final Function4 itemContent;
    public final ChartState item;

    /**
     * count is the first argument and the variant the last; the one ChartState is shared by every
     * item call.
     */
    public RepeatedItemsLambda(int i, int i10, Function4 function4, ChartState chartState, int i11) {
        this.variant = i11;
        this.count = i;
        this.extraCount = i10;
        this.itemContent = function4;
        this.item = chartState;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Integer) changedFlags).intValue();
        switch (this.variant) {
            case 0:
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(243872627, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:591)");
                    }
                    // Only the count-driven loop is wrapped in a replace group with a fixed key,
                    // so the composer treats however many regular items were emitted as one group;
                    // the extras follow outside it.
                    composer2.startReplaceGroup(-1861606362);
                    // A zero or negative count emits no regular items.
                    for (int i = 0; i < count; i++) {
                        Function4 function4 = itemContent;
                        ChartState chartState = item;
                        Integer value = 0;
                        function4.invoke(Integer.valueOf(i), chartState, composer2, value);
                    }
                    composer2.endReplaceGroup();
                    // extra items continue the index after the regular ones
                    for (int i10 = 0; i10 < this.extraCount; i10++) {
                        // With count 3 and extraCount 2 the content sees indices 0, 1, 2 and then
                        // 3, 4; with count 0 the extras start at 0.
                        this.itemContent.invoke(Integer.valueOf(this.count + i10), this.item, composer2, (Integer) 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(282658767, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:596)");
                    }
                    composer2.startReplaceGroup(1052135836);
                    for (int i = 0; i < count; i++) {
                        Function4 function42 = itemContent;
                        ChartState chartState2 = item;
                        Integer value2 = 0;
                        // The state comes before the index here, the reverse of variant 0, so a
                        // content function written for one order would receive its arguments
                        // swapped under the other.
                        function42.invoke(chartState2, Integer.valueOf(i), composer2, value2);
                    }
                    composer2.endReplaceGroup();
                    for (int i10 = 0; i10 < this.extraCount; i10++) {
                        this.itemContent.invoke(this.item, Integer.valueOf(this.count + i10), composer2, (Integer) 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 runs this branch.
            default:
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1837652708, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:605)");
                    }
                    composer2.startReplaceGroup(-752693367);
                    for (int i = 0; i < count; i++) {
                        itemContent.invoke(item, Integer.valueOf(i), composer2, 0);
                    }
                    composer2.endReplaceGroup();
                    // extra items are drawn without an index
                    for (int i10 = 0; i10 < this.extraCount; i10++) {
                        // With count 3 and extraCount 2 the content sees 0, 1, 2 and then -1
                        // twice; the extras also get a nonzero mask, unlike the regular items.
                        this.itemContent.invoke(this.item, -1, composer2, 48);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
