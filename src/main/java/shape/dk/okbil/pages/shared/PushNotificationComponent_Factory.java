/*
 * Supplies PushNotificationComponent objects. create() always returns the shared InstanceHolder
 * factory, and each get() call builds a new component through newInstance() without arguments or
 * caching.
 */
package shape.dk.okbil.pages.shared;

public final class PushNotificationComponent_Factory implements dagger.internal.e_2 {

    public static final class InstanceHolder {
        static final PushNotificationComponent_Factory INSTANCE = new PushNotificationComponent_Factory();

        private InstanceHolder() {
        }
    }

    public static PushNotificationComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PushNotificationComponent newInstance() {
        return new PushNotificationComponent();
    }

    @Override
    public PushNotificationComponent get() {
        return newInstance();
    }
}
