package app.login2;

import kotlin.LazyKt;

import delegates.LazyValue;

import initializers.InitializerLambda;

public final class LazyHolder {

    public static final LazyHolder instance;

    public static final LazyValue lazyValue;

    static {
        LazyHolder lazyHolder = new LazyHolder();
        instance = lazyHolder;
        // Built once during class initialization and shared through this static field.
        lazyValue = LazyKt.a(new InitializerLambda(29));
    }
}
