/*
 * Restart callback for three composables that each take a payload and two floats. Variant 0 calls
 * AverageLineHorizontalKt.AverageLineHorizontal and variant 1 UiHelpersKt.HorizontalLine, both
 * with a Modifier. Any other value calls StepsHorizontalKt.stepsHorizontal with a List. $content
 * holds that payload and is cast per branch, so a payload that does not match the variant throws
 * ClassCastException when invoked.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.UiHelpersKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HorizontalChartLambda implements Function2 {
    public final int $$changed;
    public final float $width;
    public final float $x;
    public final Object $content;
    public final int variant;

    /**
     * Takes the variant from the caller; only 0 and 1 suit a Modifier payload, since any other
     * value casts $content to List.
     */
    public HorizontalChartLambda(Modifier modifier, float width, float x, int changed, int variant) {
        this.variant = variant;
        this.$content = modifier;
        this.$width = width;
        this.$x = x;
        this.$$changed = changed;
    }

    /**
     * Fixes variant 2, which lands in the default branch and casts $content back to List.
     */
    public HorizontalChartLambda(List list, float width, float x, int changed) {
        this.variant = 2;
        this.$width = width;
        this.$content = list;
        this.$x = x;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.$content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float f = this.$width;
                float f2 = this.$x;
                // Bit 0 set on the stored flags forces the callee to run its body again.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AverageLineHorizontalKt.AverageLineHorizontal(modifier, f, f2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) this.$content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                float f3 = this.$width;
                float f4 = this.$x;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                UiHelpersKt.HorizontalLine(modifier2, f3, f4, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                List list = (List) this.$content;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                float f5 = this.$width;
                float f6 = this.$x;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // stepsHorizontal takes width before the list and x after it, while the two
                // Modifier callees take the payload first.
                StepsHorizontalKt.stepsHorizontal(f5, list, f6, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
