/*
 * A Function0 that returns the wrapped Compose Transition's current segment, read fresh on each
 * call rather than captured once.
 */
package app.charging.schedule;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter implements Function0 {
    public final Transition transition;

    public TransitionSegmentGetter(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Transition transition = this.transition;
        return transition.getSegment();
    }
}
