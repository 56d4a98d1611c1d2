package app.defaults;

import app.services.factory.ServiceFactory;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public static final Lazy serviceLazy = LazyKt.lazy(new ServiceFactory(10));

    /**
     * Casts the held value to Service; a value of another type throws ClassCastException.
     */
    public static Service getService() {
        return (Service) serviceLazy.getValue();
    }
}
