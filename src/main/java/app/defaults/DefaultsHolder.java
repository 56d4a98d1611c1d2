/*
 * Holds a kotlin Lazy built from ServiceFactory2 with argument 11, created on first getValue.
 */
package app.defaults;

import app.services.factory.ServiceFactory2;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class DefaultsHolder {

    public static final Lazy defaultsLazy = LazyKt.lazy(new ServiceFactory2(11));

    public static final DefaultsHolder INSTANCE = new DefaultsHolder();
}
