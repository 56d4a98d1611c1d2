/*
 * Wraps five one-argument calls in one Function1. The constructor captures a kind and three
 * objects. invoke() casts them, together with its argument, to the types that the kind's helper
 * takes, and returns that helper's result. Kinds 0 and 1 pair a MeasureScope, a node and a
 * Placeable with the PlacementScope argument. The other kinds take lifecycle, tooltip or
 * label-position inputs.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class o implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;
    public final Object d;
    public final Object c;

    /**
     * Parameter order differs from field order. The second argument is stored in d and the object
     * after kind in c, while every case passes b, d, c in that order.
     */
    public o(Object first, Object second, int kind, Object third) {
        this.a = kind;
        this.b = first;
        this.d = second;
        this.c = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return DraggableAnchorsNode.b((MeasureScope) this.b, (DraggableAnchorsNode) this.d, (Placeable) this.c, (Placeable.PlacementScope) obj);
            case 1:
                return DraggableAnchorsNodeV2.b((MeasureScope) this.b, (DraggableAnchorsNodeV2) this.d, (Placeable) this.c, (Placeable.PlacementScope) obj);
            case 2:
                return AccessibilityServiceStateProvider_androidKt.b((LifecycleOwner) this.b, (Function1) this.d, (Function0) this.c, (DisposableEffectScope) obj);
            case 3:
                return BasicTooltipKt.d((String) this.b, (CoroutineScope) this.d, (TooltipState) this.c, (SemanticsPropertyReceiver) obj);
            default:
                return TextFieldImplKt.i((TextFieldLabelPosition) this.b, (State) this.d, (MutableState) this.c, (Size) obj);
        }
    }
}
