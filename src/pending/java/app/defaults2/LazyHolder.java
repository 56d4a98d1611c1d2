package app.defaults2;

import app.onboarding.addvehicle.ValueProvider;

import lazyinit.LazyValue;

import kotlin.LazyKt;

/**
 * Holds one shared LazyValue built from ValueProvider with argument 11.
 */
public final class LazyHolder {
    public static final LazyHolder instance = new LazyHolder();
    public static final LazyValue lazyValue = LazyKt.a(new ValueProvider(11));
}
