package app.formatting;

import android.graphics.Rect;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.PaintingStyle;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.compose.ui.MultiLambda;

import com.google.android.gms.internal.mlkit_vision_barcode.hg;

import kotlin.jvm.functions.Function1;

public final class StrokeStyle implements AxisStyle {
    public final android.graphics.Paint fillPaint;
    public final Paint strokePaint;
    public final long textSize;
    public final Rect bounds;
    public final Function1 listener;

    /**
     * Every value is fixed here: 12 sp text, black stroke and black fill, both anti-aliased.
     */
    public StrokeStyle() {
        long sp = TextUnitKt.getSp(12);
        Color.Companion companion = Color.Companion;
        long fillColor = companion.getBlack_0d7_KjU();
        MultiLambda multiLambda = new MultiLambda(15);
        Dp.constructor_impl(1);
        long strokeColor = companion.getBlack_0d7_KjU();
        this.textSize = sp;
        this.listener = multiLambda;
        Paint paint = AndroidPaint_androidKt.Paint();
        paint.setAntiAlias(true);
        paint.setColor_8_81llA(strokeColor);
        // Only the Compose paint is set to stroke; the platform paint keeps Paint's default fill
        // style.
        paint.setStyle_k9PVt8s(PaintingStyle.Companion.getStroke_TiuSbCo());
        this.strokePaint = paint;
        android.graphics.Paint paint1 = new android.graphics.Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(hg.a(fillColor));
        this.fillPaint = paint1;
        // One Rect per instance, created empty.
        this.bounds = new Rect();
    }
}
