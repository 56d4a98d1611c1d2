package drawing;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.PaintingStyle;
import androidx.compose.ui.unit.Dp;

import unnamed.ComposeHelpers;

/**
 * Draws points as filled circles. The diameter is always 5 dp, and only the colour can be chosen.
 */
public final class FilledCircularPointDrawer implements PointDrawer {
    public final long $color;
    public final float $diameter;
    public final Paint paint;

    public FilledCircularPointDrawer(long color) {
        float constructor_impl = Dp.constructor_impl(5);
        this.$diameter = constructor_impl;
        this.$color = color;
        // Each instance builds one anti-aliased fill paint here, in the given colour.
        Paint paint = AndroidPaint_androidKt.Paint();
        paint.setColor_8_81llA(color);
        paint.setStyle_k9PVt8s(PaintingStyle.Companion.getFill_TiuSbCo());
        paint.setAntiAlias(true);
        this.paint = paint;
    }

    /**
     * Equality uses only the diameter and the colour. The paint is left out because it comes from
     * the colour.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilledCircularPointDrawer)) {
            return false;
        }
        FilledCircularPointDrawer filledCircularPointDrawer = (FilledCircularPointDrawer) obj;
        if (!Dp.equals_impl0(this.$diameter, filledCircularPointDrawer.$diameter)) {
            return false;
        }
        if (!Color.equals_impl0(this.$color, filledCircularPointDrawer.$color)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the colour hash plus 31 times the diameter hash.
        return Color.hashCode_impl(this.$color) + (Dp.hashCode_impl(this.$diameter) * 31);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.concat("FilledCircularPointDrawer(diameter=", Dp.toString_impl(this.$diameter), ", color=",
                Color.toString_impl(this.$color), ")");
    }
}
