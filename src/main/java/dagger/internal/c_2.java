package dagger.internal;

/**
 * The app's own instance factory, placed in this package by the shrinker: it holds one object
 * and get() returns that same object each time.
 */
public final class c_2<T> implements e_2<T> {
    private final T instance;

    public c_2(T instance) {
        this.instance = Preconditions.checkNotNull(instance, "instance cannot be null");
    }

    @Override
    public T get() {
        return instance;
    }
}
