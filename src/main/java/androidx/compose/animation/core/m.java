package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function0 over a Transition. Kind 0 gives its total duration in nanoseconds (the derived
 * state's calculation) and any other value whether animateTo must keep running: the target is not
 * the current state, or the transition is still running (its private child-update flag is not
 * reachable here).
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
            case 0 -> transition.getTotalDurationNanos();
            default -> !Intrinsics.areEqual(transition.getTargetState(), transition.getCurrentState())
                    || transition.isRunning();
        };
    }

}
