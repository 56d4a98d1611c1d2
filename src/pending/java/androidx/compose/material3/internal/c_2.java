/*
 * Wraps four one-argument calls in one Function1. The constructor captures a kind and two objects.
 * invoke() casts both captured objects and its argument to the types that the kind's helper takes,
 * then returns that helper's result. The argument type differs per kind, so each kind must be
 * paired with its matching input.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.material3.TooltipState;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * first and second become b and c in that order. Nothing is checked here, so a wrong type only
     * shows up as a ClassCastException when invoke() casts it.
     */
    public c_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.e((Listener) this.b, (AccessibilityManager) this.c, (Lifecycle.Event) obj);
            case 1:
                return BasicTooltipKt.e((CoroutineScope) this.b, (TooltipState) this.c, (FocusState) obj);
            case 2:
                return TextFieldImplKt.c((Outline) this.b, (ColorProducer) this.c, (DrawScope) obj);
            // Kind 3 and above and all negatives come here, taking a Shape and a CacheDrawScope
            // instead of kind 2's Outline and DrawScope.
            default:
                return TextFieldImplKt.h((Shape) this.b, (ColorProducer) this.c, (CacheDrawScope) obj);
        }
    }
}
