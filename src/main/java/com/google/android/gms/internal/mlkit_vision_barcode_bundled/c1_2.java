package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite protocol-buffer messages. Each message answers its operations through
 * m(operation, argument): 1 reads the memoized initialized flag, 2 sets it, 3 gives the message
 * info, 4 a new mutable instance, 5 a new builder, 6 the default instance. Every message class
 * registers its default instance with h when it loads.
 */
public abstract class c1_2 {
    private static final Map<Class<?>, c1_2> defaultInstances = new ConcurrentHashMap<>();

    public static void h(Class<?> messageClass, c1_2 defaultInstance) {
        defaultInstances.put(messageClass, defaultInstance);
    }

    public abstract Object m(int operation, c1_2 argument);

    /** A new builder for this message's type (operation 5). */
    public final y0_2 d() {
        return (y0_2) m(5, null);
    }
}
