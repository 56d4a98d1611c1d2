package app.drawing3;

import android.graphics.Rect;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.PaintingStyle;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.previews.DispatchLambda;

import com.google.android.gms.internal.mlkit_vision_barcode.hg;

import kotlin.jvm.functions.Function1;

/**
 * Fixed axis styling: 10 sp text, a 1 dp stroke, both black and anti-aliased. The Rect in bounds
 * is reused rather than allocated per use.
 */
public final class StrokePaintState implements AxisStyle {
    public final Function1 labelFormatter;
    public final Rect bounds = new Rect();
    public final Paint paint;
    public final android.graphics.Paint nativePaint;
    public final float strokeWidth;
    public final long textSize;

    public StrokePaintState() {
        long sp = TextUnitKt.getSp(10);
        long textColor = Color.Companion.getBlack_0d7_KjU();
        DispatchLambda dispatchLambda = new DispatchLambda(12);
        float width = Dp.constructor_impl(1);
        long strokeColor = Color.Companion.getBlack_0d7_KjU();
        this.textSize = sp;
        this.labelFormatter = dispatchLambda;
        this.strokeWidth = width;
        // The Compose paint is set to stroke style, so shapes drawn with it show only their
        // outline.
        Paint strokePaint = AndroidPaint_androidKt.Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor_8_81llA(strokeColor);
        strokePaint.setStyle_k9PVt8s(PaintingStyle.Companion.getStroke_TiuSbCo());
        this.paint = strokePaint;
        // Text gets its own platform paint, so its colour and anti-aliasing are set apart from the
        // stroke paint.
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setAntiAlias(true);
        paint.setColor(hg.a(textColor));
        this.nativePaint = paint;
    }
}
