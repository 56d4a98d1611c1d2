package androidx.compose.material3.carousel;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class p implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object c;
    public final float b;

    /**
     * This constructor fixes kind 0, and the State overload fixes kind 1. Since a is final, kind
     * and the type held in c always agree.
     */
    public p(KeylineList keylineList, float f) {
        this.a = 0;
        this.c = keylineList;
        this.b = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                // The keylines shifted for content padding: each keyline's size less the padding.
                KeylineListScope scope = (KeylineListScope) obj;
                for (Object keyline : (KeylineList) this.c) {
                    scope.add(((Keyline) keyline).getSize() - Math.abs(this.b), ((Keyline) keyline).isAnchor());
                }
                return Unit.INSTANCE;
            default:
                // Only kind 1 reaches here, and c was set from a State: the front page top bar
                // logo's layer, its alpha from the state and its vertical offset b.
                GraphicsLayerScope layer = (GraphicsLayerScope) obj;
                layer.setAlpha(((Number) ((State) this.c).getValue()).floatValue());
                layer.setTranslationY(this.b);
                return Unit.INSTANCE;
        }
    }

    public p(State state, float f) {
        this.a = 1;
        this.b = f;
        this.c = state;
    }
}
