package app.defaults;

import app.services.factory.ServiceFactory2;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public static final Lazy serviceLazy = LazyKt.lazy(new ServiceFactory2(10));

    /**
     * Casts the held value to PaymentCardDefaults; a value of another type throws ClassCastException.
     */
    public static PaymentCardDefaults getService() {
        return (PaymentCardDefaults) serviceLazy.getValue();
    }
}
