/*
 * Holds a single instance and a Kotlin Lazy built from InitializerLambda with argument 29. The
 * lazy value is computed on first access, not at class init.
 */
package app.login2;

import kotlin.LazyKt;

import kotlin.Lazy;

import initializers.InitializerLambda;

public final class LazyHolder {

    public static final LazyHolder instance;

    public static final Lazy lazyValue;

    static {
        LazyHolder lazyHolder = new LazyHolder();
        instance = lazyHolder;
        lazyValue = LazyKt.lazy(new InitializerLambda(29));
    }
}
