/*
 * Supplies PresentNotificationComponent objects. create() always returns the single InstanceHolder
 * factory, and each get() call builds a new component through newInstance() with no arguments and
 * keeps nothing.
 */
package shape.dk.okbil.pages.shared;

public final class PresentNotificationComponent_Factory implements dagger.internal.e_2 {

    public static final class InstanceHolder {
        static final PresentNotificationComponent_Factory INSTANCE = new PresentNotificationComponent_Factory();

        private InstanceHolder() {
        }
    }

    public static PresentNotificationComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PresentNotificationComponent newInstance() {
        return new PresentNotificationComponent();
    }

    @Override
    public PresentNotificationComponent get() {
        return newInstance();
    }
}
