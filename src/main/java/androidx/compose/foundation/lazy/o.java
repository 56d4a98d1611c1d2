package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class o implements Function0 {
    public final int a;
    public final LazyLayoutCacheWindow b;
    public final int c;
    public final int d;

    /**
     * rememberLazyListState's (kind 0) and rememberLazyGridState's (every other kind) initial
     * state: a new state with the cache window, first visible item index and scroll offset.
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
                return new LazyListState(this.b, this.c, this.d);
            default:
                return new LazyGridState(this.b, this.c, this.d);
        }
    }
}
