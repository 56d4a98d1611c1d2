package io.reactivex.internal.operators.observable;

import java.util.ArrayList;

/**
 * The app's own unbounded replay buffer (placed in this package by the shrinker): it keeps every
 * item; the capacity hint sizes its first backing array.
 */
public final class c5_2 extends ArrayList<Object> implements x4_2 {
    public c5_2(int capacityHint) {
        super(capacityHint);
    }
}
