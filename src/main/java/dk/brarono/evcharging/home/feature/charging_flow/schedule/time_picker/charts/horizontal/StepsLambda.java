/*
 * Content lambda that emits one child per step. For each element of the captured list it calls the
 * captured Function3 with the step as a Float, the Composer and 0 as changed flags. Variant 0 and
 * any other value differ only in the trace key and label they report, and both skip the whole body
 * when the composer allows it.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class StepsLambda implements Function2 {
    public final Function3 $content;
    public final int variant;
    public final List $step;

    public StepsLambda(List list, Function3 function3, int variant) {
        this.variant = variant;
        this.$step = list;
        this.$content = function3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (i) {
            case 0:
                // The low two bits of changed equal 2 when nothing is forced or reported changed,
                // which lets the composer skip; changed & 1 is the force bit. Example: changed = 2
                // may skip to the group end, while changed = 3 runs the body.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The start and end trace calls are both guarded by isTraceInProgress, so a
                    // start is only opened, and closed, while tracing is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1735929077, changed, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.StepsLineHorizontal.<anonymous> (StepLinesHorizontal.kt:31)");
                    }
                    Iterator it = this.$step.iterator();
                    while (it.hasNext()) {
                        // Each element must be a Number, so a null or non-Number element throws;
                        // an empty list emits nothing.
                        float step = ((Number) it.next()).floatValue();
                        // Passing 0 gives content no changed information about the step it
                        // receives.
                        this.$content.invoke(Float.valueOf(step), composer, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the children emitted last time and does not call content.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Same skip check as variant 0, so the two branches skip under the same flags.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2026646142, changed, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.StepHorizontal.<anonymous> (StepsHorizontal.kt:72)");
                    }
                    Iterator it2 = this.$step.iterator();
                    while (it2.hasNext()) {
                        float step2 = ((Number) it2.next()).floatValue();
                        this.$content.invoke(Float.valueOf(step2), composer, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
