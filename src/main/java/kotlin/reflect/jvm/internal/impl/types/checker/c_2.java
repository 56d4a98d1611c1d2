/*
 * Holds a KotlinType and a link b to another c_2, forming a chain.
 */
package kotlin.reflect.jvm.internal.impl.types.checker;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class c_2 {
    public final KotlinType a;
    public final c_2 b;

    public c_2(KotlinType type, c_2 next) {
        this.a = type;
        this.b = next;
    }
}
