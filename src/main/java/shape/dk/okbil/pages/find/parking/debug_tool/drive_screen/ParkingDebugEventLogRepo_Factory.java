/*
 * Hands out new ParkingDebugEventLogRepo objects, which need no dependencies, through one shared
 * factory held in a lazily loaded holder class.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen;

import dagger.internal.e_2;

public final class ParkingDebugEventLogRepo_Factory implements e_2 {

    public static final class InstanceHolder {
        static final ParkingDebugEventLogRepo_Factory INSTANCE = new ParkingDebugEventLogRepo_Factory();

        private InstanceHolder() {
        }
    }

    public static ParkingDebugEventLogRepo_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ParkingDebugEventLogRepo newInstance() {
        return new ParkingDebugEventLogRepo();
    }

    /**
     * Builds a new repo on each call; the factory does not cache it.
     */
    @Override
    public ParkingDebugEventLogRepo get() {
        return newInstance();
    }
}
