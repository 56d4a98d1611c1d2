package app.defaults;

import app.services.factory.ServiceFactory;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class DefaultsHolder {

    public static final Lazy defaultsLazy = LazyKt.lazy(new ServiceFactory(11));

    /**
     * Static fields initialize in declaration order, so defaultsLazy exists before INSTANCE.
     */
    public static final DefaultsHolder INSTANCE = new DefaultsHolder();
}
