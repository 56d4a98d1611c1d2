/*
 * Builds a rectangular PaintDrawable whose fill comes from a RadialShaderFactory, so the shadow
 * shader is recreated whenever the drawable is resized.
 */
package app.common;

import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;

public final class ShadowDrawables {
    public static PaintDrawable createShadowDrawable(int[] colors) {
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());

        paintDrawable.setShaderFactory(new RadialShaderFactory(colors));
        return paintDrawable;
    }
}
