/*
 * Draws a shimmer: a gradient rectangle that slides across the drawable as an animator advances.
 * On a bounds change, the size is copied into a zero-origin rectangle, the shader is rebuilt from
 * the current GradientSpec, and the animator is started if the spec is animated and a callback is
 * attached. On each frame, draw turns the animated fraction into an offset along the spec's
 * direction, rotates by the tilt and fills the rectangle with the shared paint. Nothing is drawn
 * until both a spec and a shader exist.
 */
package shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import unnamed.ComposeHelpers;

public final class ShimmerDrawable extends Drawable {

    /**
     * Created with kind 0, so once registered on an animator, each update calls invalidateSelf on
     * this drawable.
     */
    public final ShimmerUpdateListener redrawListener = new ShimmerUpdateListener(this, 0);

    public final Paint paint = new Paint();

    /**
     * Holds only the bounds' size at origin 0,0; draw uses it both for the travel distance and for
     * the rectangle it fills.
     */
    public final Rect bounds = new Rect();

    /**
     * While this is null, draw uses progress 0 and startAnimation returns at once.
     */
    public ValueAnimator animator;

    public final Matrix matrix;

    public GradientSpec gradientSpec;

    public ShimmerDrawable() {
        matrix = new Matrix();
        paint.setAntiAlias(true);
    }

    public final void startAnimation() {
        ValueAnimator anim = animator;
        // Returns if there is no animator or it is already started, so repeated bounds changes do
        // not restart it.
        if (anim == null || anim.isStarted()) return;
        GradientSpec spec = gradientSpec;
        // Also requires an animated spec and an attached callback, since the per-frame
        // invalidation only reaches a view through that callback.
        if (spec == null || !spec.animated || getCallback() == null) return;
        animator.start();
    }

    public final void updateShader() {

        Rect bounds = getBounds();
        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();
        // With zero-sized bounds, no shader is built, and whatever shader the paint already has
        // stays in place.
        if (boundsWidth == 0 || boundsHeight == 0) {
            return;
        }

        GradientSpec spec = gradientSpec;
        if (spec == null) return;

        final int gradientWidth;
        // A positive fixedWidth takes precedence; otherwise the width is widthRatio times the
        // bounds width, e.g. a ratio of 0.5 on 300 px rounds to 150.
        if (spec.fixedWidth <= 0) {
            gradientWidth = Math.round(spec.widthRatio * boundsWidth);
        } else {
            gradientWidth = spec.fixedWidth;
        }

        final int gradientHeight;
        // The height follows the same rule, e.g. a ratio of 1.0 on 100 px gives 100.
        if (spec.fixedHeight <= 0) {
            gradientHeight = Math.round(spec.heightRatio * boundsHeight);
        } else {
            gradientHeight = spec.fixedHeight;
        }

        Shader shader = null;
        switch (spec.shape) {
            // Shape 1 is radial, every other shape is linear.
            case 1:

                float cx = gradientWidth / 2.0f;
                float cy = gradientHeight / 2.0f;
                // Equals half the diagonal of a square whose side is the larger dimension, e.g.
                // 200 by 100 gives 200 / √2 ≈ 141.4.
                float radius = (float) (Math.max(gradientWidth, gradientHeight) / Math.sqrt(2));

                shader = new RadialGradient(
                    cx, cy,
                    radius,
                    spec.colors,
                    spec.positions,
                    Shader.TileMode.CLAMP);
                break;
            default:

                // Directions 1 and 3 run vertically.
                final boolean vertical = spec.direction == 1
                    || spec.direction == 3;

                // The end point lies along one axis only, e.g. a horizontal 150 px gradient runs
                // from (0,0) to (150,0).
                final float dx = vertical ? 0 : gradientWidth;
                final float dy = vertical ? gradientHeight : 0;

                shader = new LinearGradient(
                    0, 0,
                    dx, dy,
                    spec.colors,
                    spec.positions,
                    Shader.TileMode.CLAMP);
                break;
        }

        paint.setShader(shader);
    }

    @Override
    public final void draw(Canvas canvas) {
        GradientSpec spec = gradientSpec;
        if (spec == null) return;

        Shader shader = paint.getShader();
        if (shader == null) return;

        // Tilt is in degrees, and its tangent stretches the travel distance, e.g. tilt 20 on 300
        // by 100 gives tan ≈ 0.364, dx ≈ 0.364·100 + 300 ≈ 336.4 and dy ≈ 0.364·300 + 100 ≈ 209.2.
        float rad = (float) Math.tan(Math.toRadians(spec.tilt));
        final Rect bounds = this.bounds;
        float dy = rad * bounds.width() + bounds.height();
        float dx = rad * bounds.height() + bounds.width();

        float translateHeight;
        float translateWidth;
        ValueAnimator anim = animator;
        // Without an animator, progress stays 0, so the gradient sits at its starting offset.
        float progress = anim != null ? anim.getAnimatedFraction() : 0.0f;

        // Directions 1 and 3 move along the vertical axis using dy, while 2 and every other value
        // move along the horizontal axis using dx. Directions 1 and the default pass the positive
        // distance first; 2 and 3 pass the negative one first.
        switch (gradientSpec.direction) {
            case 1:
                translateHeight = ComposeHelpers.lerpScaled(dy, -dy, progress, -dy);
                translateWidth = 0.0f;
                break;
            case 2:
                translateHeight = 0.0f;
                translateWidth = ComposeHelpers.lerpScaled(-dx, dx, progress, dx);
                break;
            case 3:
                translateHeight = ComposeHelpers.lerpScaled(-dy, dy, progress, dy);
                translateWidth = 0.0f;
                break;
            default: {
                translateHeight = 0.0f;
                translateWidth = ComposeHelpers.lerpScaled(dx, -dx, progress, -dx);
            }
        }

        final Matrix matrix = this.matrix;
        // The rotation about the bounds' centre is set first and the translation is post-applied,
        // so the sliding offset runs along the screen axes rather than the tilted ones.
        matrix.reset();
        matrix.setRotate(gradientSpec.tilt,
            bounds.width() / 2.0f, bounds.height() / 2.0f);
        matrix.postTranslate(translateWidth, translateHeight);


        // Only the shader's local matrix changes per frame, so the gradient object itself is never
        // rebuilt while animating.
        paint.getShader().setLocalMatrix(matrix);

        canvas.drawRect(bounds, paint);
    }


    /**
     * Left empty, so alpha set on the drawable has no effect on the paint.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    /**
     * Also empty; a colour filter set on the drawable is not passed to the paint.
     */
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        GradientSpec spec = gradientSpec;
        if (spec != null) {
            // Either flag makes the drawable report translucent; without a spec, or with both
            // flags false, it reports opaque.
            if (spec.translucent | spec.alphaHighlight) {
                return PixelFormat.TRANSLUCENT;
            }
        }
        return PixelFormat.OPAQUE;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        int width = bounds.width();
        int height = bounds.height();
        // Keeps just the width and height, so draw always fills from the origin.
        this.bounds.set(0, 0, width, height);
        // The shader is rebuilt before the animation starts, so the first animated frame uses a
        // gradient sized to the new bounds.
        updateShader();
        startAnimation();
    }
}
