package androidx.compose.animation.core;

import android.view.animation.OvershootInterpolator;

/**
 * Easing that dispatches on kind. Values 0 to 6 pick fixed curves (the library's elastic and
 * bounce easings, then linear); every other value, 7 included, gets the same overshoot curve.
 */
public final class c_2 implements Easing {
    // Selects which easing curve transform applies.
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final float transform(float fraction) {
        return switch (kind) {
            case 0 -> EasingFunctionsKt.getEaseInElastic().transform(fraction);
            case 1 -> EasingFunctionsKt.getEaseOutBounce().transform(fraction);
            case 2 -> EasingFunctionsKt.getEaseInOutElastic().transform(fraction);
            case 3 -> EasingFunctionsKt.getEaseOutElastic().transform(fraction);
            case 4 -> EasingFunctionsKt.getEaseInOutBounce().transform(fraction);
            case 5 -> EasingFunctionsKt.getEaseInBounce().transform(fraction);
            case 6 -> EasingKt.getLinearEasing().transform(fraction);
            // Tension 1.15 overshoots: 0 maps to 0 and 1 to 1, but 0.5 maps to about 1.019.
            case 7 -> new OvershootInterpolator(1.15f).getInterpolation(fraction);
            default -> new OvershootInterpolator(1.15f).getInterpolation(fraction);
        };
    }

}
