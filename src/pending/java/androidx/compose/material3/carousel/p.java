package androidx.compose.material3.carousel;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.frontpage.FrontPageScreenKt;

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
                return StrategyKt.b((KeylineList) this.c, this.b, (KeylineListScope) obj);
            default:
                // Only kind 1 reaches here, and c was set from a State.
                return FrontPageScreenKt.applyTopBarGraphicsLayer(this.b, (State) this.c, (GraphicsLayerScope) obj);
        }
    }

    public p(State state, float f) {
        this.a = 1;
        this.b = f;
        this.c = state;
    }
}
