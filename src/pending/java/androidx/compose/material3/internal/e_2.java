package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class e_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Placeable b;
    public final int c;

    /**
     * The parameter order differs from the field order. index comes first but is stored in c, and
     * kind is the second argument.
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
                return AccessibilityUtilKt.e(this.b, this.c, (Placeable.PlacementScope) obj);
            default:
                return AccessibilityUtilKt.b(this.b, this.c, (Placeable.PlacementScope) obj);
        }
    }
}
