package kotlin.reflect.jvm.internal.impl.storage;

import java.util.Objects;

/**
 * Carries one value of a pending result of the EV charging flow (a connector id or a lookup
 * error); the app's own class, placed in this package by the shrinker (Java, as Kotlin sources
 * may not use the kotlin package).
 */
public final class k_2<T> {
    private final T value;

    public k_2(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k_2 && Objects.equals(value, ((k_2<?>) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "k_2(value=" + value + ")";
    }
}
