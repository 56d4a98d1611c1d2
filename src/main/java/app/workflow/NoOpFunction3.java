package app.workflow;

import kotlin.jvm.functions.Function3;

/**
 * Stateless, so the single shared instance can be reused anywhere.
 */
public final class NoOpFunction3 implements Function3 {
    public static final NoOpFunction3 instance = new NoOpFunction3();

    // Ignores its arguments and always yields null.
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
