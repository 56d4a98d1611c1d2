/*
 * A Function0 that returns the wrapped Transition's segment each time it is called, the same
 * behaviour as TransitionSegmentGetter.
 */
package app.charging.schedule;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentSupplier implements Function0 {
    public final Transition transition;

    public TransitionSegmentSupplier(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
