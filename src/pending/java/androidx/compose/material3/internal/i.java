package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function0;

/**
 * All five calls take the same AnchoredDraggableState, so only kind varies. Kinds 4 and above, and
 * negatives, use AnchoredDraggableState.c.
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
                return AnchoredDraggableState$anchoredDrag$2.b(this.b);
            case 1:
                return AnchoredDraggableState$anchoredDrag$4.b(this.b);
            case 2:
                return AnchoredDraggableState.a(this.b);
            case 3:
                return AnchoredDraggableState.f(this.b);
            default:
                return AnchoredDraggableState.c(this.b);
        }
    }
}
