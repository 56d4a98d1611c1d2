package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;

import kotlin.jvm.functions.Function0;

public final class m implements Function0 {
    public final int a;
    public final int b;
    public final int c;

    /**
     * Kind is the last parameter but is stored in a, and first and second are passed on in that
     * order. Kind 0 uses list state, 1 grid state, and anything else staggered grid state: the
     * remembered state's first value, at first visible item index first and scroll offset second.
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
                return new LazyListState(this.b, this.c);
            case 1:
                return new LazyGridState(this.b, this.c);
            default:
                return new LazyStaggeredGridState(this.b, this.c);
        }
    }
}
