package chart.bar;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"ImplicitArrayToString", "unused"})
public final class BrushRowContent implements Function2 {
	public final int spacing;
	public final String label;
	public final boolean visible;
	public final SimpleBarChartData state;
	public final float width;
	public final int color;
	public final boolean enabled;
	public final boolean clickable;
	public final float padding;
	public final Brush brush;
	public final float height;
	public final Arrangement.Horizontal arrangement;
	public final int changed;
	public final int changedFlags;
	public final int defaultFlags;

	public BrushRowContent(SimpleBarChartData simpleBarChartData, Brush brush, float width, int color, boolean enabled, int spacing, String label, boolean visible, boolean clickable, float height, Arrangement.Horizontal horizontal, float padding, int changed, int changedFlags, int defaultFlags) {
		this.state = simpleBarChartData;
		this.brush = brush;
		this.width = width;
		this.color = color;
		this.enabled = enabled;
		this.spacing = spacing;
		this.label = label;
		this.visible = visible;
		this.clickable = clickable;
		this.height = height;
		this.arrangement = horizontal;
		this.padding = padding;
		this.changed = changed;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).getClass();
		// Setting bit 0 forces SimpleBarChart to recompose even when the captured arguments are
		// unchanged.
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
		// Passed through as is, because it marks defaulted parameters rather than changes.
		int defaultFlags = this.defaultFlags;
		SimpleBarChartKt.SimpleBarChart(this.state, this.brush, this.width, this.color, this.enabled, this.spacing, this.label, this.visible, this.clickable, this.height, this.arrangement, this.padding, composer, updateChangedFlags, updateChangedFlags2, defaultFlags);
		return Unit.INSTANCE;
	}
}
