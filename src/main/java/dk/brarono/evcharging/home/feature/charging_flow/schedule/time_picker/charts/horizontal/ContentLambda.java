/*
 * Restart callback that, by variant, calls StepLinesHorizontalKt.StepsLineHorizontal for variant 0
 * or ManyButtonLayoutKt.ManyButtonLayout for any other value, with the captured list and the
 * Composer it receives.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import animation.ManyButtonLayoutKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int $$changed;
    public final int variant;
    public final List $steps;

    /**
     * The field keeps the list reference it is given, so changes made to that list before invoke
     * runs are what the callee sees.
     */
    public ContentLambda(List list, int changed, int variant) {
        this.variant = variant;
        this.$steps = list;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                List list = this.$steps;
                // Bit 0 is set on the stored flags before they are updated, so the callee is
                // forced to recompose rather than skip.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StepLinesHorizontalKt.StepsLineHorizontal(list, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                List list2 = this.$steps;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ManyButtonLayoutKt.ManyButtonLayout(list2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
