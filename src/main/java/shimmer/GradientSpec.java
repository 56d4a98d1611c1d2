package shimmer;

import android.graphics.Color;

/**
 * What a ShimmerDrawable paints: the gradient's colours and stops, its shape (0 linear, 1 radial),
 * the direction it travels (0 left to right, 1 top to bottom, 2 right to left, 3 bottom to top),
 * its size (a fixed size in px when positive, else a ratio of the bounds) and its tilt in degrees.
 * The four colours run base, highlight, highlight, base, so the highlight band sits in the middle
 * of the gradient with the base colour fading in on either side.
 */
public final class GradientSpec {

    public final float[] positions = new float[4];

    public final int[] colors = new int[4];

    public int direction = 0;

    public int highlightColor = Color.WHITE;

    public int baseColor = 0x4CFFFFFF;

    public int shape = 0;

    public int fixedWidth;

    public int fixedHeight;

    public float widthRatio = 1.0f;

    public float heightRatio = 1.0f;

    public float tilt = 20.0f;

    /** Whether the drawable starts its animation by itself once it has bounds and a callback. */
    public boolean animated = true;

    /** The highlight shows through the alpha of the content rather than as a colour of its own. */
    public boolean alphaHighlight = true;

    /** The gradient is drawn only over the content, so the drawable is not opaque. */
    public boolean translucent = true;

    public GradientSpec() {
        colors[0] = baseColor;
        colors[1] = highlightColor;
        colors[2] = highlightColor;
        colors[3] = baseColor;
        // A highlight band of no width (intensity 0) with half the gradient as its fall-off on
        // either side: the stops sit at 0.25, just before and after 0.5, and 0.75.
        float intensity = 0.0f;
        float dropoff = 0.5f;
        positions[0] = Math.max((1.0f - intensity - dropoff) / 2.0f, 0.0f);
        positions[1] = Math.max((1.0f - intensity - 0.001f) / 2.0f, 0.0f);
        positions[2] = Math.min((1.0f + intensity + 0.001f) / 2.0f, 1.0f);
        positions[3] = Math.min((1.0f + intensity + dropoff) / 2.0f, 1.0f);
    }
}
