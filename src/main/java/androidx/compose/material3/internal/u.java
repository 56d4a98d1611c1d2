package androidx.compose.material3.internal;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each kind forwards the same captured State, together with the layer scope, to a different
 * decoration lambda: placeholder for kind 0, prefix for kind 1 and suffix for the rest. Each
 * sets the layer's alpha to the state's value (a Number).
 */
public final class u implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final State b;

    public u(int kind, State state) {
        this.a = kind;
        this.b = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                ((GraphicsLayerScope) obj).setAlpha(((Number) this.b.getValue()).floatValue());
                return Unit.INSTANCE;
            case 1:
                ((GraphicsLayerScope) obj).setAlpha(((Number) this.b.getValue()).floatValue());
                return Unit.INSTANCE;
            default:
                ((GraphicsLayerScope) obj).setAlpha(((Number) this.b.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
