package kotlin.reflect.jvm.internal.impl.storage;

import java.util.Objects;

/**
 * Carries one value of a pending result of the EV charging flow (a connector id or a lookup
 * error); the app's own class, placed in this package by the shrinker (Java, as Kotlin sources
 * may not use the kotlin package).
 */
public final class k_2<T> {
    /** The value. */
    public final T b;

    /** Set by the reader that handles the value, so that each value is handled only once. */
    public boolean c;

    public k_2(T value) {
        this.b = value;
    }

    public T getValue() {
        return b;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k_2 && Objects.equals(b, ((k_2<?>) other).b);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(b);
    }

    @Override
    public String toString() {
        return "k_2(value=" + b + ")";
    }
}
