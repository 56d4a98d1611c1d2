package androidx.compose.foundation.lazy;

import kotlin.jvm.functions.Function1;

public final class d implements Function1 {
    public final int a;
    public final Object b;

    public d(Object argument, int kind) {
        this.a = kind;
        this.b = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object index) {
        // Kind 0 calls c and every other kind calls b. The index must be an Integer or the cast
        // throws.
        switch (this.a) {
            case 0:
                return LazyListIntervalContent.c((Integer) index, this.b);
            default:
                return LazyListIntervalContent.b((Integer) index, this.b);
        }
    }
}
