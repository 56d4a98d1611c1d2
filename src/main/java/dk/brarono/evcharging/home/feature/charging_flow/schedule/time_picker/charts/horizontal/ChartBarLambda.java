/*
 * Restart callback that calls BarHorizontalMainKtKt.TimeSelectorPricingBarHorizontal again with
 * the six values captured at construction. It runs when Compose invokes it with a Composer and a
 * boxed Integer.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chart.bar.BarData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChartBarLambda implements Function2 {
    public final float $offset;
    public final float $scrollState;
    public final boolean $showHighlighted;
    public final float $spacing;
    public final int $$changed;
    public final BarData $state;
    public final float $textHeight;

    public ChartBarLambda(float textHeight, BarData barData, float scrollState, float offset, float spacing, boolean showHighlighted, int changed) {
        this.$textHeight = textHeight;
        this.$state = barData;
        this.$scrollState = scrollState;
        this.$offset = offset;
        this.$spacing = spacing;
        this.$showHighlighted = showHighlighted;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        float f = this.$textHeight;
        BarData barData = this.$state;
        float f2 = this.$scrollState;
        float f3 = this.$offset;
        float f4 = this.$spacing;
        // Setting bit 0 of the stored flags marks the call as forced, the same bit StepsLambda
        // hands to shouldExecute as changed & 1, so the composable is asked to run its body again
        // rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        BarHorizontalMainKtKt.TimeSelectorPricingBarHorizontal(f, barData, f2, f3, f4, this.$showHighlighted, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
