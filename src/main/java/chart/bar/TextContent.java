/*
 * Compose restart lambda that stores every argument of one SimpleBarChartKtKt.EmptySlot call. When
 * invoked it replays that call with the Composer it is given. The stored values never change, so
 * each replay uses the same arguments as the first call.
 */
package chart.bar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"ImplicitArrayToString", "unused"})
public final class TextContent implements Function2 {
	public final boolean enabled;
	public final String text;
	public final TextStyle style;
	public final SimpleBarChartData layout;
	public final int maxLines;
	public final float lineSpacing;
	public final int overflow;
	public final float fontSize;
	public final float lineHeight;
	public final List items;
	public final int changed;
	public final int changedFlags;

	// The parameter named changedFlags is stored in the field changed, and overScrollMode is
	// stored in the field changedFlags.
	public TextContent(float fontSize, TextStyle textStyle, String text, SimpleBarChartData simpleBarChartData, int maxLines, float lineSpacing, int overflow, List visibleRange, boolean enabled, float lineHeight, int changedFlags, int overScrollMode) {
		this.fontSize = fontSize;
		this.style = textStyle;
		this.text = text;
		this.layout = simpleBarChartData;
		this.maxLines = maxLines;
		this.lineSpacing = lineSpacing;
		this.overflow = overflow;
		this.items = visibleRange;
		this.enabled = enabled;
		this.lineHeight = lineHeight;
		this.changed = changedFlags;
		this.changedFlags = overScrollMode;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).getClass();
		// Bit 0 forces recomposition. EmptySlot takes one changed word; the second is only
		// normalized.
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
		// Arguments go in the same order the constructor received them, followed by the composer
		// and the normalized first word.
		SimpleBarChartKtKt.EmptySlot(this.fontSize, this.style, this.text, this.layout, this.maxLines, this.lineSpacing, this.overflow, this.items, this.enabled, this.lineHeight, composer, updateChangedFlags);
		return Unit.INSTANCE;
	}
}
