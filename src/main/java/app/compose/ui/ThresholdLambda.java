/*
 * Computes, on demand, one of three values from the threshold as selected by kind: a
 * scroll-past-90% flag, a drag fraction, or a new anchored draggable state. source must have the
 * type its kind casts to.
 */
package app.compose.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.foundation.gestures.AnchoredDraggableState;

import dk.brarono.profile.user.snapbottomsheet.CalroLixValue;

import kotlin.jvm.functions.Function0;

public final class ThresholdLambda implements Function0 {
    public final int kind;
    public final Object source;
    public final float threshold;

    public ThresholdLambda(float threshold, int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.threshold = threshold;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // With threshold 200, value 190 gives 0.95 and true, while value 180 gives exactly
                // 0.9 and false.
                return Boolean.valueOf(((ScrollState) this.source).getValue() / this.threshold > 0.9d);
            case 1: {
                float offset = ((AnchoredDraggableState) this.source).getOffset();
                float limit = this.threshold;
                // The offset is capped at the threshold but not from below: with threshold 200,
                // offset 50 gives 0.25, 300 gives 1.0, and -20 gives -0.1.
                return Float.valueOf((offset > limit ? limit : offset) / limit);
            }
            default: {
                CalroLixValue calroLixValue = (CalroLixValue) this.source;
                AnchoredDraggableState anchoredDraggableState = new AnchoredDraggableState(calroLixValue);
                // Each call builds a new state, with its target set to the same value it starts
                // from.
                anchoredDraggableState.updateAnchors(AnchoredDraggableKt.DraggableAnchors(new androidx.compose.foundation.layout.z(this.threshold, 7)), calroLixValue);
                return anchoredDraggableState;
            }
        }
    }
}
