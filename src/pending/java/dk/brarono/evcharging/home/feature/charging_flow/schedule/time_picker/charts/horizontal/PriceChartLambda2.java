/*
 * Captures every argument of a ChargePriceChart call and repeats that call in the same order
 * whenever it is invoked with a composer. The three changed words are handled differently: the
 * first gets the force bit and goes through updateChangedFlags, the second goes through
 * updateChangedFlags as it is, and defaultFlags passes unchanged.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chart.bar.BarData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PriceChartLambda2 implements Function2 {
    public final ChartState chartState;
    public final float barWidth;
    public final float barSpacing;
    public final BarData selectedBar;
    public final float startPadding;
    public final float endPadding;
    public final String label;
    public final float minHeight;
    public final float maxHeight;
    public final boolean highlighted;
    public final Function1 onSelect;
    public final Function2 labelContent;
    public final Function1 onLabelClick;
    public final Function1 onIndexSelected;
    public final ScheduleChartViewModel viewModel;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    /**
     * viewModel is the second constructor argument and the second argument of ChargePriceChart,
     * even though its field is declared after the callbacks.
     */
    public PriceChartLambda2(ChartState chartState, ScheduleChartViewModel viewModel, float barWidth, float barSpacing, BarData selectedBar, float startPadding, float endPadding, String label, float minHeight, float maxHeight, boolean highlighted, Function1 onSelect, Function2 labelContent, Function1 onLabelClick, Function1 onIndexSelected, int changed, int changed1, int defaultFlags) {
        this.chartState = chartState;
        this.viewModel = viewModel;
        this.barWidth = barWidth;
        this.barSpacing = barSpacing;
        this.selectedBar = selectedBar;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.label = label;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.highlighted = highlighted;
        this.onSelect = onSelect;
        this.labelContent = labelContent;
        this.onLabelClick = onLabelClick;
        this.onIndexSelected = onIndexSelected;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORing 1 sets the lowest bit, Compose's force flag, on the first word only; changed1
        // carries no such bit.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Argument order here must match ChargePriceChart's parameter list. Swapping two floats of
        // the same kind, such as startPadding and endPadding, would still compile.
        ScheduleHomeChargePriceChartKt.ChargePriceChart(this.chartState, this.viewModel, this.barWidth, this.barSpacing, this.selectedBar, this.startPadding, this.endPadding, this.label, this.minHeight, this.maxHeight, this.highlighted, this.onSelect, this.labelContent, this.onLabelClick, this.onIndexSelected, composer, flags, flags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
