package app.lazy;

import ex.LazyValue;

import kotlin.LazyKt;

public abstract class LazyDelegates {
   /**
    * Each initializer runs only on the first read, not when this class loads.
    */
   public static final LazyValue lazyFirst = LazyKt.lazy(LazyInitializers.FIRST);
   public static final LazyValue lazySecond = LazyKt.lazy(LazyInitializers.SECOND);
   public static final LazyValue lazyThird = LazyKt.lazy(ThirdLazyInitializer.INSTANCE);
}
