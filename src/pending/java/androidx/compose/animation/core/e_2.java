package androidx.compose.animation.core;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that dispatches on kind. Kind 0 needs target to be a CoroutineScope; any other value needs a
 * SeekableTransitionState.
 */
public final class e_2 implements Function0 {
    public final int kind;

    public final Object target;

    public e_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> InfiniteTransition$run$1$1.b((CoroutineScope) target);
            default -> SeekableTransitionState.b((SeekableTransitionState) target);
        };
    }

}
