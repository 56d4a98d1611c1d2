package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chart.bar.BarData;

import kotlinx.collections.immutable.ImmutableList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TimeSelectorPriceChart. It keeps the full argument list in call order.
 */
public final class PriceBarsContentLambda implements Function2 {
    public final ImmutableList items;
    public final List bars;
    public final float barWidth;
    public final float barSpacing;
    public final BarData selectedBar;
    public final float startPadding;
    public final float endPadding;
    public final boolean highlighted;
    public final float minHeight;
    public final float maxHeight;
    public final boolean enabled;
    public final String label;
    public final int changed;
    public final int changed1;

    public PriceBarsContentLambda(ImmutableList items, List bars, float barWidth, float barSpacing, BarData selectedBar, float startPadding, float endPadding, boolean highlighted, float minHeight, float maxHeight, boolean enabled, String label, int changed, int changed1) {
        this.items = items;
        this.bars = bars;
        this.barWidth = barWidth;
        this.barSpacing = barSpacing;
        this.selectedBar = selectedBar;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.highlighted = highlighted;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.enabled = enabled;
        this.label = label;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first flags word gets the force bit. The second word is passed through
        // updateChangedFlags unforced.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        TimeSelectorPriceChartKt.TimeSelectorPriceChart(this.items, this.bars, this.barWidth, this.barSpacing, this.selectedBar, this.startPadding, this.endPadding, this.highlighted, this.minHeight, this.maxHeight, this.enabled, this.label, composer, flags, flags2);
        return Unit.INSTANCE;
    }
}
