package chart.bar;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.drawing.DrawScopeRenderer;
import app.formatting.AxisStyle;

import chart.label.BarData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"ImplicitArrayToString", "unused"})
public final class BarChartContent implements Function2 {
	public final BarData axis;
	public final long color;
	public final ChartConfig style;
	public final AxisStyle labels;
	public final BarChartData data;
	public final String label;
	public final Modifier modifier;
	public final AnimationSpec animationSpec;
	public final DrawScopeRenderer colors;
	public final boolean startAtZero;
	public final int changed;
	public final int changedFlags;
	public final int defaultFlags;

	public BarChartContent(BarChartData data, String label, Modifier modifier, AnimationSpec animationSpec, DrawScopeRenderer drawScopeRenderer, ChartConfig chartConfig, AxisStyle axisStyle, BarData axis, boolean startAtZero, long color, int changed, int changedFlags, int defaultFlags) {
		this.data = data;
		this.label = label;
		this.modifier = modifier;
		this.animationSpec = animationSpec;
		this.colors = drawScopeRenderer;
		this.style = chartConfig;
		this.labels = axisStyle;
		this.axis = axis;
		this.startAtZero = startAtZero;
		this.color = color;
		this.changed = changed;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).getClass();
		// Setting bit 0 forces the call, so BarChart recomposes even when the captured arguments
		// are unchanged.
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
		// Passed through untouched, since it records which parameters took defaults rather than
		// what changed.
		int defaultFlags = this.defaultFlags;
		BarChartKt.BarChart(this.data, this.label, this.modifier, this.animationSpec, this.colors, this.style, this.labels, this.axis, this.startAtZero, this.color, composer, updateChangedFlags, updateChangedFlags2, defaultFlags);
		return Unit.INSTANCE;
	}
}
