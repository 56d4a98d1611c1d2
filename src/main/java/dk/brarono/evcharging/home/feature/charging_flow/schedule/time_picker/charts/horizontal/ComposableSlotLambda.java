/*
 * Wraps a three-argument composable content function and one ChartState so they can be called as a
 * two-argument composable that takes a Composer and a changed mask. Every branch runs the same
 * steps. It decides from the mask whether to run or skip, and opens a trace section if tracing is
 * on. It then calls the content with the stored state, the composer and a zero mask, and closes
 * the trace. The variant, fixed at construction, changes only the trace key and label that are
 * recorded; the content and state are the same for every branch, and each branch returns Unit.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSlotLambda implements Function2 {
    // selects which merged lambda body runs
    public final int variant;
    /**
     * Content is invoked as (state, composer, mask), so it must accept a ChartState as its first
     * argument, because the stored item is passed there.
     */
    public final Function3 content;
    /**
     * This state is handed to the content on every run; the field is final, so it is the same
     * instance each time.
     */
    public final ChartState item;

    /**
     * Note the argument order: content first, state second, variant last, although the variant is
     * assigned first.
     */
    public ComposableSlotLambda(Function3 function3, ChartState chartState, int i) {
        this.variant = i;
        this.content = function3;
        this.item = chartState;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Integer) changedFlags).intValue();
        switch (this.variant) {
            case 0:
                // A mask whose low two bits are 2 (for example 2 or 6) gives false as the first
                // argument, which lets the composer consider skipping. A mask of 0 or 3 gives true
                // and asks it to run. The low bit is passed along as the second argument.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The trace check is repeated after the content call, so the start and end
                    // events are each emitted only while tracing is on.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-738488597, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:642)");
                    }
                    Function3 function3 = this.content;
                    ChartState chartState = this.item;
                    // A zero mask gives the content no hint about which of its arguments changed,
                    // so the content compares them itself.
                    Integer value = 0;
                    function3.invoke(chartState, composer2, value);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the group is skipped, the composer jumps past this group's content, so
                    // what was emitted before is kept as it was.
                    composer2.skipToGroupEnd();
                }
                // Each branch returns Unit to satisfy Function2's Object result.
                return Unit.INSTANCE;
            // Variant 1 repeats variant 0's steps; only the trace key and label passed to
            // traceEventStart differ.
            case 1:
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-263441084, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:646)");
                    }
                    Function3 function32 = this.content;
                    ChartState chartState2 = this.item;
                    Integer value2 = 0;
                    function32.invoke(chartState2, composer2, value2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 2 is likewise identical apart from its trace identity, so the instances can
            // be told apart only in trace output.
            case 2:
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-554365642, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:618)");
                    }
                    Function3 function33 = this.content;
                    ChartState chartState3 = this.item;
                    Integer value3 = 0;
                    function33.invoke(chartState3, composer2, value3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Editing this body changes behaviour only for wrappers constructed with variant 3;
            // the other branches are separate copies.
            case 3:
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1348180744, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:622)");
                    }
                    Function3 function34 = this.content;
                    ChartState chartState4 = this.item;
                    Integer value4 = 0;
                    function34.invoke(chartState4, composer2, value4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 4 uses the same skip test and makes the same content call with the stored
            // state and a zero mask.
            case 4:
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-697431562, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:626)");
                    }
                    Function3 function35 = this.content;
                    ChartState chartState5 = this.item;
                    Integer value5 = 0;
                    function35.invoke(chartState5, composer2, value5);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // In variant 5 the content is still the one stored field, so two wrappers that differ
            // only in variant draw the same thing.
            case 5:
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(800088839, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:630)");
                    }
                    Function3 function36 = this.content;
                    ChartState chartState6 = this.item;
                    Integer value6 = 0;
                    function36.invoke(chartState6, composer2, value6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Variant 6 is the last explicit case; as in the others, the content runs between
            // matching trace start and end calls.
            case 6:
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1174206519, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:634)");
                    }
                    Function3 function37 = this.content;
                    ChartState chartState7 = this.item;
                    Integer value7 = 0;
                    function37.invoke(chartState7, composer2, value7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any other variant, such as 7 or -1, falls here and runs the same steps under its own
            // trace key.
            default:
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1439777519, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleHomeChargePriceChart.<anonymous> (ScheduleHomeChargePriceChart.kt:638)");
                    }
                    Function3 function38 = this.content;
                    ChartState chartState8 = this.item;
                    Integer value8 = 0;
                    function38.invoke(chartState8, composer2, value8);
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
