package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class k_2 implements Function1 {
    public final int a;
    public final List b;
    public final List c;
    public final boolean d;

    /**
     * The measure results' placement: kind 0 places the lazy list's measured items, any other kind
     * the lazy grid's; first the items, then the extra (sticky or kept) items, each with the flag.
     */
    public k_2(int kind, List items, List offsets, boolean reverse) {
        this.a = kind;
        this.b = items;
        this.c = offsets;
        this.d = reverse;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
        switch (this.a) {
            case 0:
                for (Object item : this.b) {
                    ((LazyListMeasuredItem) item).place(placementScope, this.d);
                }
                for (Object item : this.c) {
                    ((LazyListMeasuredItem) item).place(placementScope, this.d);
                }
                return Unit.INSTANCE;
            default:
                for (Object item : this.b) {
                    ((LazyGridMeasuredItem) item).place(placementScope, this.d);
                }
                for (Object item : this.c) {
                    ((LazyGridMeasuredItem) item).place(placementScope, this.d);
                }
                return Unit.INSTANCE;
        }
    }
}
