package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class o implements Function0 {
    public final int a;
    public final LazyLayoutCacheWindow b;
    public final int c;
    public final int d;

    /**
     * Kind 0 hands window, index and count to LazyListStateKt, and every other kind hands the same
     * three, in the same order, to LazyGridStateKt.
     */
    public o(LazyLayoutCacheWindow window, int index, int count, int kind) {
        this.a = kind;
        this.b = window;
        this.c = index;
        this.d = count;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return LazyListStateKt.a(this.b, this.c, this.d);
            default:
                return LazyGridStateKt.b(this.b, this.c, this.d);
        }
    }
}
