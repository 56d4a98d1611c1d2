package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that dispatches on kind. Both kinds are the DisposableEffects of updateTransition and
 * rememberTransition: on dispose the transition is told it was disposed.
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
    private DisposableEffectResult onDispose(DisposableEffectScope scope) {
        return () -> transition.onDisposed$animation_core();
    }

    @Override
    public final Object invoke(Object unused) {
        return switch (kind) {
            case 0 -> onDispose((DisposableEffectScope) unused);
            default -> onDispose((DisposableEffectScope) unused);
        };
    }

}
