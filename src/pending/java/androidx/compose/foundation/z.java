/*
 * Defers one of three static MagnifierNode calls on the stored node; a of 0 and 1 pick the first
 * two, any other value the third, and each returns that call's result.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class z implements Function0 {
    public final int a;
    public final MagnifierNode b;

    public z(MagnifierNode magnifierNode, int kind) {
        this.a = kind;
        this.b = magnifierNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return MagnifierNode.a(this.b);
            case 1:
                return MagnifierNode.b(this.b);
            default:
                return MagnifierNode.c(this.b);
        }
    }
}
