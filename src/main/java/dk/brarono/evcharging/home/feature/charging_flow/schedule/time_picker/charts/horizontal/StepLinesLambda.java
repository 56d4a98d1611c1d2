/*
 * Restart callback for two composables that share one parameter list. Variant 0 calls
 * BarHorizontalMainKtKt.PricingBarHorizontalMain and any other value
 * TimeSelectorPricingBarHorizontalKt.TimeSelectorPricingBarHorizontal. Both receive width, the
 * list $y, the bar data $x, the modifier, height, $z and the boolean $$changed$1, in that order,
 * followed by the Composer and the updated flags.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chart.bar.BarData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepLinesLambda implements Function2 {
    public final boolean $$changed$1;
    public final int $$default;
    public final float $height;
    public final Modifier $modifier;
    public final int variant;
    public final float $width;
    public final BarData $x;
    public final List $y;
    public final float $z;

    /**
     * The flag argument is stored in $$changed$1 and the changed argument in $$default; invoke
     * reads $$default as the changed flags, so callers must pass the flags in that last int slot.
     */
    public StepLinesLambda(float width, List list, BarData barData, Modifier modifier, float height, float z, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.$width = width;
        this.$y = list;
        this.$x = barData;
        this.$modifier = modifier;
        this.$height = height;
        this.$z = z;
        this.$$changed$1 = flag;
        this.$$default = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float f = this.$width;
                List list = this.$y;
                BarData state = this.$x;
                Modifier modifier = this.$modifier;
                float f2 = this.$height;
                float f3 = this.$z;
                boolean z = this.$$changed$1;
                // Bit 0 of $$default is set before the update, so the callee is forced to
                // recompose.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                // PricingBarHorizontalMain takes one more int after the flags, given as 0 here;
                // the callee on the other branch takes no such argument.
                BarHorizontalMainKtKt.PricingBarHorizontalMain(f, list, state, modifier, f2, f3, z, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                float f4 = this.$width;
                List list2 = this.$y;
                BarData state2 = this.$x;
                Modifier modifier2 = this.$modifier;
                float f5 = this.$height;
                float f6 = this.$z;
                boolean z2 = this.$$changed$1;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                TimeSelectorPricingBarHorizontalKt.TimeSelectorPricingBarHorizontal(f4, list2, state2, modifier2, f5, f6, z2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
