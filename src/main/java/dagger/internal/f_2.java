package dagger.internal;

/**
 * The app's own scoping factory, placed in this package by the shrinker: a(provider) wraps a
 * provider so that its first get() is the only call to the delegate; later calls return that
 * instance.
 */
public final class f_2<T> implements e_2<T> {
    private final Provider<T> delegate;

    private f_2(Provider<T> delegate) {
        this.delegate = DoubleCheck.provider(delegate);
    }

    @Override
    public T get() {
        return delegate.get();
    }

    public static <T> e_2<T> a(Provider<T> delegate) {
        if (delegate instanceof f_2) {
            return (f_2<T>) delegate;
        }
        return new f_2<>(delegate);
    }
}
