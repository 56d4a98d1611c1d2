package chart.bar;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.PaintingStyle;
import androidx.compose.ui.unit.Dp;

@SuppressWarnings({"MagicNumber", "ReplaceWithKtxExtension", "KotlinConstantConditions"})
public final class StrokeStyle implements ChartConfig {
	public final float strokeWidth;
	public final Paint paint;

	// A 1 dp black anti-aliased stroke. strokeWidth holds the dp value, and the paint gets no
	// stroke width here.
	public StrokeStyle() {
		float width = Dp.constructor_impl(1);
		long black = Color.Companion.getBlack_0d7_KjU();
		this.strokeWidth = width;
		Paint paint = AndroidPaint_androidKt.Paint();
		paint.setAntiAlias(true);
		paint.setColor_8_81llA(black);
		paint.setStyle_k9PVt8s(PaintingStyle.Companion.getStroke_TiuSbCo());
		this.paint = paint;
	}
}
