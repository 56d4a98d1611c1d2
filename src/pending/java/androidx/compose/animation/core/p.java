package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that dispatches on kind. Kind 0 picks one call and every other value picks the other;
 * both receive transition.
 */
public final class p implements Function1 {
    public final int kind;

    public final Transition transition;

    public p(Transition transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    /**
     * The argument is cast to DisposableEffectScope, so any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object unused) {
        return switch (kind) {
            case 0 -> TransitionKt.h(transition, (DisposableEffectScope) unused);
            default -> TransitionKt.c(transition, (DisposableEffectScope) unused);
        };
    }

}
