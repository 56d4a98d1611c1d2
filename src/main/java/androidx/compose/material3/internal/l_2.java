package androidx.compose.material3.internal;

import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Captures nothing, and the argument is cast per kind. Kinds 4 and 5 take it as a plain Object;
 * the other kinds throw ClassCastException on a wrong type. Kind 0 marks the edge-to-edge dialog's
 * semantics as a dialog; kinds 1, 2, 3 and 6 are the library's empty lifecycle and semantics
 * callbacks; 4 and 5 accept every value change (AnchoredDraggableState's default confirmation);
 * the rest releases the parent semantics node a detached child leaves, and stops the traversal.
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
                SemanticsPropertiesKt.dialog((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case 1:
                Lifecycle.Event event = (Lifecycle.Event) obj;
                return Unit.INSTANCE;
            case 2:
                SemanticsPropertyReceiver horizontalBounds = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            case 3:
                SemanticsPropertyReceiver verticalBounds = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                SemanticsPropertyReceiver childSemantics = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            // Kinds 7 and above, and negatives, expect a TraversableNode.
            default:
                ((ParentSemanticsNode) (TraversableNode) obj).releaseSemantics();
                return false;
        }
    }
}
