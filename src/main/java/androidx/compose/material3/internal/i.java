package androidx.compose.material3.internal;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

/**
 * All five calls take the same AnchoredDraggableState, so only kind varies: the anchors that
 * anchoredDrag snapshots (kind 0), the anchors with the target value (kind 1), and the state's
 * derived target value (2), closest value (3) and progress (4 and above, and negatives).
 */
public final class i implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final AnchoredDraggableState b;

    public i(AnchoredDraggableState anchoredDraggableState, int kind) {
        this.a = kind;
        this.b = anchoredDraggableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return this.b.getAnchors();
            case 1:
                return TuplesKt.to(this.b.getAnchors(), this.b.getTargetValue());
            case 2:
                return this.b.getTargetValue();
            case 3:
                return this.b.getClosestValue$material3();
            default:
                return this.b.getProgress();
        }
    }
}
