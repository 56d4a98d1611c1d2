package androidx.compose.material3.internal;

import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * Captures nothing, and the argument is cast per kind. Kinds 4 and 5 take it as a plain Object;
 * the other kinds throw ClassCastException on a wrong type.
 */
public final class l_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;

    public l_2(int kind) {
        this.a = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return BasicEdgeToEdgeDialog_androidKt$BasicEdgeToEdgeDialog$dialog$1$1$1.a((SemanticsPropertyReceiver) obj);
            case 1:
                return AccessibilityServiceStateProvider_androidKt.c((Lifecycle.Event) obj);
            case 2:
                return AccessibilityUtilKt.c((SemanticsPropertyReceiver) obj);
            case 3:
                return AccessibilityUtilKt.a((SemanticsPropertyReceiver) obj);
            case 4:
                return AnchoredDraggableState.b(obj);
            case 5:
                return AnchoredDraggableState.d(obj);
            case 6:
                return ChildParentSemanticsKt.a((SemanticsPropertyReceiver) obj);
            // Kinds 7 and above, and negatives, expect a TraversableNode.
            default:
                return ChildSemanticsNode.b((TraversableNode) obj);
        }
    }
}
