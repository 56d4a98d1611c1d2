package app.chart.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dk.brarono.chartskit.data.ChartType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChartRenderCall implements Function2 {
    public final ChartData data;
    public final ChartType chartType;
    public final String text;
    public final long primaryColor;
    public final long secondaryColor;
    public final int changed;
    public final int defaults;

    public ChartRenderCall(ChartData chartData, ChartType chartType, String str, long primaryColor, long secondaryColor, int changed, int defaults) {
        this.data = chartData;
        this.chartType = chartType;
        this.text = str;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ChartData chartData = this.data;
        ChartType chartType = this.chartType;
        String str = this.text;
        long primaryColor = this.primaryColor;
        long secondaryColor = this.secondaryColor;
        ChartKt.Chart(chartData, chartType, str, primaryColor, secondaryColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
