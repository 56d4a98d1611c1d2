package dagger.internal;

import dagger.Lazy;

/**
 * The app's own lazy helper, placed in this package by the shrinker: a(provider) gives a Lazy
 * that calls the provider once, on its first get(), and hands back that same instance after.
 */
public final class b_2 {
    private b_2() {
    }

    public static <T> Lazy<T> a(Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }
}
