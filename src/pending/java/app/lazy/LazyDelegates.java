/*
 * Three shared lazies, each of which runs its initializer object at most once, on the first
 * getValue.
 */
package app.lazy;

import kotlin.Lazy;

import kotlin.LazyKt;

public abstract class LazyDelegates {
   public static final Lazy lazyFirst = LazyKt.lazy(LazyInitializers.FIRST);
   public static final Lazy lazySecond = LazyKt.lazy(LazyInitializers.SECOND);
   public static final Lazy lazyThird = LazyKt.lazy(ThirdLazyInitializer.INSTANCE);
}
