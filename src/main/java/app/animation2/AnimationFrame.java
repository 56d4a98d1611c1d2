/*
 * Immutable frame: a drawable resource id and its display time in milliseconds; the constructor
 * takes the id first.
 */
package app.animation2;

public final class AnimationFrame {
    public final int durationMs;
    public final int drawableRes;

    public AnimationFrame(int drawableRes, int durationMs) {
        this.drawableRes = drawableRes; this.durationMs = durationMs;
    }
}
