package app.drawing2;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.PaintingStyle;
import androidx.compose.ui.unit.Dp;

/**
 * Line drawer with a fixed 2 dp antialiased stroke. The paint is built once in the constructor and
 * reused for every draw.
 */
public final class SolidLineDrawer implements LineDrawer {
    public final long color;
    public final Paint paint;
    /**
     * Thickness never varies, so in practice equality and hash depend on color alone. The paint is
     * left out of both.
     */
    public final float thickness = Dp.constructor_impl(2);

    public SolidLineDrawer(long color) {
        this.color = color;
        Paint Paint = AndroidPaint_androidKt.Paint();
        Paint.setColor_8_81llA(color);
        // Stroke style outlines shapes instead of filling them.
        Paint.setStyle_k9PVt8s(PaintingStyle.Companion.getStroke_TiuSbCo());
        Paint.setAntiAlias(true);
        this.paint = Paint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolidLineDrawer)) {
            return false;
        }
        SolidLineDrawer solidLineDrawer = (SolidLineDrawer) obj;
        return Dp.equals_impl0(this.thickness, solidLineDrawer.thickness) && Color.equals_impl0(this.color, solidLineDrawer.color);
    }

    @Override
    public final int hashCode() {
        return Color.hashCode_impl(this.color) + (Dp.hashCode_impl(this.thickness) * 31);
    }

    @Override
    public final String toString() {
        return "SolidLineDrawer(thickness=" + ((Object) Dp.toString_impl(this.thickness)) + ", color=" + ((Object) Color.toString_impl(this.color)) + ')';
    }
}
