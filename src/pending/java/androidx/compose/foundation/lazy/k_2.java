package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class k_2 implements Function1 {
    public final int a;
    public final List b;
    public final List c;
    public final boolean d;

    /**
     * Kind 0 passes to LazyListMeasureKt and any other kind to LazyGridMeasureKt. Both take the
     * two lists and the flag in the same order, with the placement scope last.
     */
    public k_2(int kind, List items, List offsets, boolean reverse) {
        this.a = kind;
        this.b = items;
        this.c = offsets;
        this.d = reverse;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        switch (this.a) {
            case 0:
                return LazyListMeasureKt.b(this.b, this.c, this.d, (Placeable.PlacementScope) scope);
            default:
                return LazyGridMeasureKt.a(this.b, this.c, this.d, (Placeable.PlacementScope) scope);
        }
    }
}
