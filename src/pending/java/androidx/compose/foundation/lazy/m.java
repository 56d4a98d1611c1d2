package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;

import kotlin.jvm.functions.Function0;

public final class m implements Function0 {
    public final int a;
    public final int b;
    public final int c;

    /**
     * Kind is the last parameter but is stored in a, and first and second are passed on in that
     * order. Kind 0 uses list state, 1 grid state, and anything else staggered grid state.
     */
    public m(int first, int second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return LazyListStateKt.c(this.b, this.c);
            case 1:
                return LazyGridStateKt.a(this.b, this.c);
            default:
                return LazyStaggeredGridStateKt.a(this.b, this.c);
        }
    }
}
