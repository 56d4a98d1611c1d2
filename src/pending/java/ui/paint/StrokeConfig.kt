package ui.paint;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.PaintingStyle;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.google.android.gms.internal.mlkit_vision_barcode.hg;

/**
 * Fixed defaults: 10 sp text, weight 1 and 1 dp stroke width. Both paints are anti-aliased and
 * black, and composePaint draws in stroke style.
 */
public final class StrokeConfig implements ChartLabelStyle {

    public final int weight;
    public final float strokeWidth;
    public final long textSize;
    public final Paint composePaint;
    public final android.graphics.Paint framePaint;

    public StrokeConfig() {
        long sp = TextUnitKt.getSp(10);
        Color.Companion companion = Color.Companion;
        long textColor = companion.getBlack_0d7_KjU();
        float width = Dp.constructor_impl(1);
        long strokeColor = companion.getBlack_0d7_KjU();
        this.textSize = sp;
        this.weight = 1;
        this.strokeWidth = width;
        Paint strokePaint = AndroidPaint_androidKt.Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor_8_81llA(strokeColor);
        strokePaint.setStyle_k9PVt8s(PaintingStyle.Companion.getStroke_TiuSbCo());
        this.composePaint = strokePaint;
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setAntiAlias(true);
        // android.graphics.Paint.setColor takes an int, so the packed Compose color long is passed
        // through hg.a first.
        paint.setColor(hg.a(textColor));
        this.framePaint = paint;
    }
}
