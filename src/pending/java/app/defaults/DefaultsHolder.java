package app.defaults;

import app.services.factory.ServiceFactory;

import ex.LazyValue;

import kotlin.LazyKt;

public final class DefaultsHolder {

    public static final LazyValue defaultsLazy = LazyKt.a(new ServiceFactory(11));

    /**
     * Static fields initialize in declaration order, so defaultsLazy exists before INSTANCE.
     */
    public static final DefaultsHolder INSTANCE = new DefaultsHolder();
}
