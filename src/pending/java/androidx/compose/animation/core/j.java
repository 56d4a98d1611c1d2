package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

/**
 * Function0 over one AnimationState. Kind 0 selects one call and every other value selects the
 * other.
 */
public final class j implements Function0 {
    public final int kind;

    public final AnimationState state;

    /**
     * Kind comes first here, unlike the sibling dispatchers that take it last.
     */
    public j(int kind, AnimationState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> SuspendAnimationKt.d(state);
            default -> SuspendAnimationKt.i(state);
        };
    }

}
