package dagger.internal;

/**
 * The app's own factory type, placed in this package by the shrinker: each binding's
 * *_Factory implements it and hands out its instance through get().
 */
public interface e_2<T> extends Factory<T> {
}
