package androidx.compose.animation.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 over one AnimationState. Both kinds are animate's cancellation callbacks (inside and
 * outside the frame loop): the state stops running.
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
            case 0 -> {
                state.setRunning$animation_core(false);
                yield Unit.INSTANCE;
            }
            default -> {
                state.setRunning$animation_core(false);
                yield Unit.INSTANCE;
            }
        };
    }

}
