/*
 * Stroke setting for the bar chart, holding a width of 1 and an anti-aliased black Paint that
 * draws outlines only.
 */
package chart.bar;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Paint;

@SuppressWarnings({"MagicNumber", "ReplaceWithKtxExtension", "KotlinConstantConditions"})
public final class StrokeStyle implements ChartConfig {
	public final float strokeWidth;
	public final Paint paint;

	public StrokeStyle() {
		// 1 dp: a Dp is its float value here.
		float width = 1f;
		int black = android.graphics.Color.BLACK;
		this.strokeWidth = width;
		Paint paint = AndroidPaint_androidKt.Paint();
		paint.setAntiAlias(true);
		// The color is set on the underlying Android paint as an ARGB int.
		paint.asFrameworkPaint().setColor(black);
		paint.asFrameworkPaint().setStyle(android.graphics.Paint.Style.STROKE);
		this.paint = paint;
	}
}
