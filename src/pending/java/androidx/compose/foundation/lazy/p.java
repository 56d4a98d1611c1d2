package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class p implements Function1 {
    public final int a;
    public final Object b;

    /**
     * The argument's type depends on kind: a Placeable for 0, a Function2 for 1, an item provider
     * for 2, a LazyListState for 3, a prefetch strategy for 4, and a cache window otherwise.
     */
    public p(Object argument, int kind) {
        this.a = kind;
        this.b = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // The value type varies with kind too: a placement scope, a prefetch result scope, an
        // Integer, a Float, or a List for kinds 4 and above.
        switch (this.a) {
            case 0:
                return ParentSizeNode.a((Placeable) this.b, (Placeable.PlacementScope) value);
            case 1:
                return LazyListCacheWindowScope.a((Function2) this.b, (LazyListPrefetchResultScope) value);
            case 2:
                return LazyListMeasureKt.c((LazyListMeasuredItemProvider) this.b, (Integer) value);
            case 3:
                return LazyListState.d((LazyListState) this.b, (Float) value);
            case 4:
                return ((LazyListState.Companion) null).d((LazyListPrefetchStrategy) this.b, (List) value);
            default:
                return ((LazyListState.Companion) null).b((LazyLayoutCacheWindow) this.b, (List) value);
        }
    }
}
