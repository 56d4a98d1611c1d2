/*
 * Builds EVTorriLorComponent objects from one stored source. create keeps the source, and each get
 * call reads it, casts the value to EVChargingReceiptRequestComponentProtocol and constructs a new
 * component via newInstance.
 */
package torsaria.flowcomponents.ev.receipt;

import dagger.internal.e_2;

/**
 * Dependency injection wrapper for the EVTorriLorComponent.
 */
public final class EVTorriLorComponent_Factory implements e_2 {
    private final e_2 requestComponentProvider;

    private EVTorriLorComponent_Factory(e_2 requestComponentProvider) {
        this.requestComponentProvider = requestComponentProvider;
    }

    public static EVTorriLorComponent_Factory create(e_2 requestComponentProvider) {
        return new EVTorriLorComponent_Factory(requestComponentProvider);
    }

    public static EVTorriLorComponent newInstance(EVChargingReceiptRequestComponentProtocol rc) {
        return new EVTorriLorComponent(rc);
    }

    @Override
    public EVTorriLorComponent get() {
        // A value of any other type fails here with a ClassCastException.
        return newInstance((EVChargingReceiptRequestComponentProtocol) this.requestComponentProvider.get());
    }
}
