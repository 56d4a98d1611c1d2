/*
 * Builds a radial shadow shader for a ShapeDrawable and rebuilds it at each size. The gradient is
 * black, fading from alpha 100 at the center to fully transparent at the edge, and is centered
 * horizontally and slightly below the vertical middle.
 */
package app.common;

import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class RadialShaderFactory extends ShapeDrawable.ShaderFactory {
    public final float centerXFactor;
    public final float centerYFactor;
    public final float radiusFactor;

    public RadialShaderFactory(int[] colors) {
        this.centerXFactor = 0.5f;
        this.centerYFactor = 0.55f;
        this.radiusFactor = 0.5f;
    }

    @Override // android.graphics.drawable.ShapeDrawable.ShaderFactory
    public final Shader resize(int width, int height) {
        float[] positions = {0.0f, 0.4f, 0.6f, 0.8f, 1.0f};
        // Paired index by index with positions: alpha 100, 80, 20, 5 and 0 at 0, 40, 60, 80 and
        // 100 percent of the radius; the final 0 is fully transparent.
        int[] gradientColors = {Color.argb(100, 0, 0, 0), Color.argb(80, 0, 0, 0), Color.argb(20, 0, 0, 0), Color.argb(5, 0, 0, 0), 0};

        // For a 200x100 drawable, the center is (100, 55) and the radius is min(200, 100) * 0.5 =
        // 50; CLAMP keeps the transparent end color beyond that radius.
        float centerX = width * this.centerXFactor;
        float centerY = height * this.centerYFactor;

        return new RadialGradient(centerX, centerY, Math.min(width, height) * this.radiusFactor, gradientColors, positions, Shader.TileMode.CLAMP);
    }
}
