package app.defaults2;

import app.onboarding.addvehicle.ValueProvider;

import kotlin.Lazy;

import kotlin.LazyKt;

/**
 * Holds one shared Lazy built from ValueProvider with argument 11.
 */
public final class LazyHolder {
    public static final LazyHolder instance = new LazyHolder();
    public static final Lazy lazyValue = LazyKt.lazy(new ValueProvider(11));
}
