/*
 * Captures every argument of one HomePriceChart call so that the chart can be run again as a
 * Function2 that takes a Composer and an Integer. The constructor stores the chart data, style,
 * two paddings, modifier, scroll state, two content slots, five formatters and three flag masks,
 * and none of them changes afterwards. invoke hands them back to HomePriceChartKt.HomePriceChart
 * in the same order, with the current Composer placed before the masks. Nothing is derived from
 * the data here.
 */
package app.chart.draw;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chart.bar.SimpleBarChartData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AlignedChartContent implements Function2 {
    public final SimpleBarChartData chartData;
    public final PriceChartSettings chartStyle;
    public final float extraPaddingStart;
    public final float extraPaddingEnd;
    public final Modifier modifier;
    public final ScrollState scrollState;
    public final Function2 chartContent;
    public final Function2 overlayContent;
    public final Function1 labelFormatter;
    public final Function1 dataPointFormatter;
    public final Function1 pillLabelFormatter;
    public final Function1 pillFormatter;
    public final Function1 tooltipLabelFormatter;
    /**
     * changedFlags and changedFlagsOther are rewritten on each invoke before being passed on;
     * extraFlags is forwarded exactly as stored.
     */
    public final int changedFlags;
    public final int changedFlagsOther;
    public final int extraFlags;

    public AlignedChartContent(
            SimpleBarChartData chartData,
            PriceChartSettings chartStyle,
            float extraPaddingStart,
            float extraPaddingEnd,
            Modifier modifier,
            ScrollState scrollState,
            Function2 chartContent,
            Function2 overlayContent,
            Function1 labelFormatter,
            Function1 dataPointFormatter,
            Function1 pillLabelFormatter,
            Function1 pillFormatter,
            Function1 tooltipLabelFormatter,
            int changedFlags,
            int changedFlagsOther,
            int extraFlags
    ) {
        this.chartData = chartData;
        this.chartStyle = chartStyle;
        this.extraPaddingStart = extraPaddingStart;
        this.extraPaddingEnd = extraPaddingEnd;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.chartContent = chartContent;
        this.overlayContent = overlayContent;
        this.labelFormatter = labelFormatter;
        this.dataPointFormatter = dataPointFormatter;
        this.pillLabelFormatter = pillLabelFormatter;
        this.pillFormatter = pillFormatter;
        this.tooltipLabelFormatter = tooltipLabelFormatter;
        this.changedFlags = changedFlags;
        this.changedFlagsOther = changedFlagsOther;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        // The Integer argument is only cast, and its value is not read; the masks captured at
        // construction drive the call instead.
        Composer composer = (Composer) param1;
        ((Integer) param2).getClass();
        // Only the first mask gets bit 0 ORed in, which in Compose's changed-flag convention asks
        // for the call to run rather than be skipped; for example, changedFlags 0x6 becomes 0x7
        // before updateChangedFlags sees it.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedChangedOther = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsOther);

        // The argument order must match HomePriceChart's parameter list exactly: the five
        // formatters share the Function1 type and the two content slots share Function2, so
        // swapping any two of them would still compile but route the wrong lambda.
        HomePriceChartKt.HomePriceChart(
                this.chartData,
                this.chartStyle,
                this.extraPaddingStart,
                this.extraPaddingEnd,
                this.modifier,
                this.scrollState,
                this.chartContent,
                this.overlayContent,
                this.labelFormatter,
                this.dataPointFormatter,
                this.pillLabelFormatter,
                this.pillFormatter,
                this.tooltipLabelFormatter,
                composer,
                updatedChanged,
                updatedChangedOther,
                this.extraFlags
        );
        return Unit.INSTANCE;
    }
}
