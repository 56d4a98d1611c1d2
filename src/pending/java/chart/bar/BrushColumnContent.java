package chart.bar;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"ImplicitArrayToString", "unused"})
public final class BrushColumnContent implements Function2 {
	public final int spacing;
	public final String label;
	public final Brush brush;
	public final boolean visible;
	public final SimpleBarChartData state;
	public final float width;
	public final int color;
	public final boolean enabled;
	public final boolean clickable;
	public final float padding;
	public final float height;
	public final Arrangement.Horizontal arrangement;
	public final int changed;
	public final int changedFlags;

	public BrushColumnContent(SimpleBarChartData simpleBarChartData, boolean enabled, int color, float width, int spacing, String label, Brush brush, boolean visible, boolean clickable, float height, Arrangement.Horizontal horizontal, float padding, int changed, int changedFlags) {
		this.state = simpleBarChartData;
		this.enabled = enabled;
		this.color = color;
		this.width = width;
		this.spacing = spacing;
		this.label = label;
		this.brush = brush;
		this.visible = visible;
		this.clickable = clickable;
		this.height = height;
		this.arrangement = horizontal;
		this.padding = padding;
		this.changed = changed;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).getClass();
		// Bit 0 forces recomposition of SimpleBarChartImpl regardless of whether the arguments
		// changed.
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
		SimpleBarChartKt.SimpleBarChartImpl(this.state, this.enabled, this.color, this.width, this.spacing, this.label, this.brush, this.visible, this.clickable, this.height, this.arrangement, this.padding, composer, updateChangedFlags, updateChangedFlags2);
		return Unit.INSTANCE;
	}
}
