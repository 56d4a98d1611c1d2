package androidx.compose.animation.core;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that dispatches on kind. Kind 0 needs target to be a CoroutineScope and gives its
 * animation duration scale; any other value needs a SeekableTransitionState and recalculates its
 * total duration under the state observer.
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
            case 0 -> SuspendAnimationKt.getDurationScale(((CoroutineScope) target).getCoroutineContext());
            default -> {
                ((SeekableTransitionState) target).observeTotalDuration$animation_core();
                yield Unit.INSTANCE;
            }
        };
    }

}
