/*
 * Wraps four no-argument calls in one Function0. The constructor captures a kind and two objects,
 * and invoke() casts them to the parameter types of the helper the kind selects and returns its
 * result.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.TooltipState;

import channels.ConfirmChannel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class d implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;
    public final Object c;

    public d(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.g((Listener) this.b, (AccessibilityManager) this.c);
            case 1:
                // Here c is passed without a cast, so its type is not checked at this point.
                return AnchoredDraggableState.e((AnchoredDraggableState) this.b, this.c);
            case 2:
                return AnimatedShapeKt.a((ConfirmChannel) this.b, (RoundedCornerShape) this.c);
            // Every kind other than 0 to 2, negatives included, runs this tooltip helper.
            default:
                return BasicTooltipKt.c((CoroutineScope) this.b, (TooltipState) this.c);
        }
    }
}
