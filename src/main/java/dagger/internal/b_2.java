package dagger.internal;

import dagger.Lazy;

/**
 * The app's own lazy helper, placed in this package by the shrinker: a(provider) gives a Lazy
 * that calls the provider once, on its first get(), and hands back that same instance after;
 * b(provider) gives the same once-only, thread-safe scoping as a factory.
 */
public final class b_2 {
    private b_2() {
    }

    public static <T> Lazy<T> a(Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }

    public static <T> e_2<T> b(Provider<T> provider) {
        Provider<T> scoped = DoubleCheck.provider(provider);
        return scoped::get;
    }
}
