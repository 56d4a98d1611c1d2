/*
 * Restart callback that calls TimeSelectorPricingBarHorizontalKt.TimeSelectorPricingBarHorizontal
 * again with the captured width, bar data, step size, offset and x. It passes along the Composer
 * it receives.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chart.bar.BarData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepLinesComposable implements Function2 {
    public final int $$changed;
    public final float $offset;
    public final BarData $state;
    public final float $stepSize;
    public final float $width;
    public final float $x;

    public StepLinesComposable(float width, BarData barData, float stepSize, float offset, float x, int changed) {
        this.$width = width;
        this.$state = barData;
        this.$stepSize = stepSize;
        this.$offset = offset;
        this.$x = x;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BarData barData = this.$state;
        float f = this.$stepSize;
        float f2 = this.$offset;
        float f3 = this.$x;
        // Bit 0 is set on the captured flags, so the call is forced rather than allowed to skip,
        // and the updated value goes in as its changed argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        TimeSelectorPricingBarHorizontalKt.TimeSelectorPricingBarHorizontal(this.$width, barData, f, f2, f3, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
