/*
 * Supplies new EVChargingDebugReceiptRequestComponent objects from a stateless factory: create
 * always returns the same factory, while get and newInstance build a new component on each call.
 */
package shape.dk.okbil.pages.find.ev_charging.debug;

import dagger.internal.e_2;

public final class EVChargingDebugReceiptRequestComponent_Factory implements e_2 {

    /**
     * The JVM initialises this class only when INSTANCE is first read, so the factory is built
     * once and lazily, without locking.
     */
    public static final class InstanceHolder {
        static final EVChargingDebugReceiptRequestComponent_Factory INSTANCE = new EVChargingDebugReceiptRequestComponent_Factory();

        private InstanceHolder() {}
    }

    public static EVChargingDebugReceiptRequestComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EVChargingDebugReceiptRequestComponent newInstance() {
        return new EVChargingDebugReceiptRequestComponent();
    }

    @Override
    public EVChargingDebugReceiptRequestComponent get() {
        return newInstance();
    }
}
