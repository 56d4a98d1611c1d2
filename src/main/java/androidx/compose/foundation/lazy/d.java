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
        // LazyListIntervalContent.item's key and content-type lambdas: every index of a single
        // item gives the value it was declared with. The index must be an Integer or the cast
        // throws.
        Integer itemIndex = (Integer) index;
        switch (this.a) {
            case 0:
                return this.b;
            default:
                return this.b;
        }
    }
}
