/*
 * Repeats a DayInfoHorizontal call with the stored bars, width, spacing and padding. Where
 * LabeledPriceBarsLambda passes a content lambda, this class passes a float padding.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PriceBarsLambda implements Function2 {
    public final List bars;
    public final float barWidth;
    public final float barSpacing;
    public final float padding;
    public final int changed;

    public PriceBarsLambda(List bars, float barWidth, float barSpacing, float padding, int changed) {
        this.bars = bars;
        this.barWidth = barWidth;
        this.barSpacing = barSpacing;
        this.padding = padding;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored changed word gets the force bit before updateChangedFlags; the word passed to
        // invoke is not used.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DayInfoHorizontalKt.DayInfoHorizontal(this.bars, this.barWidth, this.barSpacing, this.padding, composer, flags);
        return Unit.INSTANCE;
    }
}
