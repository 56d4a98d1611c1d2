/*
 * Emits a run of indexed items by calling content once per index: first for 0 up to startIndex -
 * 1, then for startIndex up to startIndex + count - 1, each time with the composer and a changed
 * word of 0. The kind field picks one of two branches that do the same work with different trace
 * and group keys, so each variant keeps its own group in the composition. Both branches skip their
 * body under the same shouldExecute check on the incoming changed word.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RepeatedItemsLambda2 implements Function2 {
    public final int kind;
    public final int startIndex;
    public final int count;
    public final Function3 content;

    /**
     * kind is the last constructor argument even though it is the first field.
     */
    public RepeatedItemsLambda2(int startIndex, int count, Function3 content, int kind) {
        this.kind = kind;
        this.startIndex = startIndex;
        this.count = count;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i;
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1411596175, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.TimeSelectorPriceChart.<anonymous> (TimeSelectorPriceChart.kt:233)");
                    }
                    // The first items are emitted inside their own replace group, the rest follow it
                    composer.startReplaceGroup(665741720);
                    // Example: startIndex 3 and count 2 call content with 0, 1 and 2 here and with
                    // 3 and 4 below. A startIndex of 0 or less leaves this group empty.
                    for (i = 0; i < this.startIndex; i++) {
                        this.content.invoke(i, composer, 0);
                    }
                    composer.endReplaceGroup();
                    // A count of 0 or less emits nothing after the group. Indices here continue
                    // from startIndex, so the two loops never repeat an index.
                    for (i = 0; i < this.count; i++) {
                        this.content.invoke(this.startIndex + i, composer, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(636862184, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.TimeSelectorPriceChart.<anonymous> (TimeSelectorPriceChart.kt:237)");
                    }
                    composer.startReplaceGroup(2139203145);
                    for (i = 0; i < this.startIndex; i++) {
                        this.content.invoke(i, composer, 0);
                    }
                    composer.endReplaceGroup();
                    for (i = 0; i < this.count; i++) {
                        this.content.invoke(this.startIndex + i, composer, 0);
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
