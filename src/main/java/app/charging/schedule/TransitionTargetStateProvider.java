/*
 * A Function0 that returns the wrapped Compose Transition's target state, read at the moment of
 * each call.
 */
package app.charging.schedule;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionTargetStateProvider implements Function0 {
    public final int classId;
    public final Transition transition;

    public TransitionTargetStateProvider(Transition transition, int classId) {
        this.classId = classId;
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.classId;
        Transition transition = this.transition;
        // All three branches return the same getTargetState value, so classId does not change the
        // result.
        switch (id) {
            case 0:
                return transition.getTargetState();
            case 1:
                return transition.getTargetState();
            default:
                return transition.getTargetState();
        }
    }
}
