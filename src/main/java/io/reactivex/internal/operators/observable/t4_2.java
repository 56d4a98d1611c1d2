package io.reactivex.internal.operators.observable;

/** The app's own replay buffer supplier (placed in this package by the shrinker): a new buffer for each replay. */
public interface t4_2 {
    x4_2 call();
}
