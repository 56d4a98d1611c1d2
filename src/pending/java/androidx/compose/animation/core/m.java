package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

/**
 * Function0 over a Transition. Kind 0 picks one call and any other value picks the other.
 */
public final class m implements Function0 {
    public final int kind;

    public final Transition transition;

    public m(Transition transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> Transition.a(transition);
            default -> Transition.c(transition);
        };
    }

}
