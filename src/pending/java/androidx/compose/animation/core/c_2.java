package androidx.compose.animation.core;

import android.view.animation.OvershootInterpolator;

/**
 * Easing that dispatches on kind. Values 0 to 6 pick fixed curves; every other value, 7 included,
 * gets the same overshoot curve.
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
            case 0 -> EasingFunctionsKt.a(fraction);
            case 1 -> EasingFunctionsKt.d(fraction);
            case 2 -> EasingFunctionsKt.c(fraction);
            case 3 -> EasingFunctionsKt.b(fraction);
            case 4 -> EasingFunctionsKt.f(fraction);
            case 5 -> EasingFunctionsKt.e(fraction);
            case 6 -> EasingKt.a(fraction);
            // Tension 1.15 overshoots: 0 maps to 0 and 1 to 1, but 0.5 maps to about 1.019.
            case 7 -> new OvershootInterpolator(1.15f).getInterpolation(fraction);
            default -> new OvershootInterpolator(1.15f).getInterpolation(fraction);
        };
    }

}
