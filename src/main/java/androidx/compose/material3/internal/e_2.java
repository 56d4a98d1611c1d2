package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class e_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Placeable b;
    public final int c;

    /**
     * The parameter order differs from the field order. index comes first but is stored in c, and
     * kind is the second argument. Both kinds place the placeable of IncreaseSemanticsBounds:
     * kind 0 moved left by the added width c, any other kind moved up by the added height c.
     */
    public e_2(int index, int kind, Placeable placeable) {
        this.a = kind;
        this.b = placeable;
        this.c = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                ((Placeable.PlacementScope) obj).place(this.b, -this.c, 0, 0f);
                return Unit.INSTANCE;
            default:
                ((Placeable.PlacementScope) obj).place(this.b, 0, -this.c, 0f);
                return Unit.INSTANCE;
        }
    }
}
