/*
 * Supplies new EVChargingDebugStartRequestComponent objects: create hands out one shared,
 * stateless factory, and both get and newInstance construct a new component on every call.
 */
package shape.dk.okbil.pages.find.ev_charging.debug;

import dagger.internal.e_2;

public final class EVChargingDebugStartRequestComponent_Factory implements e_2 {

    /**
     * Because the nested class is initialised only on first access to INSTANCE, the single factory
     * is created lazily and without locking.
     */
    public static final class InstanceHolder {
        static final EVChargingDebugStartRequestComponent_Factory INSTANCE = new EVChargingDebugStartRequestComponent_Factory();

        private InstanceHolder() {}
    }

    public static EVChargingDebugStartRequestComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EVChargingDebugStartRequestComponent newInstance() {
        return new EVChargingDebugStartRequestComponent();
    }

    @Override
    public EVChargingDebugStartRequestComponent get() {
        return newInstance();
    }
}
