/*
 * Defers one of three calls until invoked. Kinds 0 and 1 pass the two stored ints and a strategy
 * cast to the list or grid prefetch type. Any other kind passes d as an Http2Connection along with
 * the same two ints.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

public final class n implements Function0 {
    public final int a;
    public final int b;
    public final int c;
    public final Object d;

    public n(int first, int second, int kind, Object strategy) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = strategy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return LazyListStateKt.b(this.b, this.c, (LazyListPrefetchStrategy) this.d);
            case 1:
                return LazyGridStateKt.e(this.b, this.c, (LazyGridPrefetchStrategy) this.d);
            default:
                return Http2Connection.ReaderRunnable.b((Http2Connection) this.d, this.b, this.c);
        }
    }

    /**
     * Sets kind 2, so invoke takes the default branch, which needs d to hold the connection.
     */
    public n(Http2Connection connection, int first, int second) {
        this.a = 2;
        this.d = connection;
        this.b = first;
        this.c = second;
    }
}
