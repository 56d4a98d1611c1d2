package io.reactivex.internal.operators.observable;

/** The app's own replay buffer type (placed in this package by the shrinker): what a replay keeps for later subscribers. */
public interface x4_2 {
}
