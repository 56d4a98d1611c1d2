/*
 * Supplies new EVChargingDebugStopRequestComponent objects: create returns one shared factory that
 * holds no state, and get and newInstance both construct a new component each time.
 */
package shape.dk.okbil.pages.find.ev_charging.debug;

import dagger.internal.e_2;

public final class EVChargingDebugStopRequestComponent_Factory implements e_2 {

    /**
     * The JVM runs this class's initialiser on first use of INSTANCE, so the factory is built
     * once, lazily, with no explicit locking.
     */
    public static final class InstanceHolder {
        static final EVChargingDebugStopRequestComponent_Factory INSTANCE = new EVChargingDebugStopRequestComponent_Factory();

        private InstanceHolder() {}
    }

    public static EVChargingDebugStopRequestComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EVChargingDebugStopRequestComponent newInstance() {
        return new EVChargingDebugStopRequestComponent();
    }

    @Override
    public EVChargingDebugStopRequestComponent get() {
        return newInstance();
    }
}
