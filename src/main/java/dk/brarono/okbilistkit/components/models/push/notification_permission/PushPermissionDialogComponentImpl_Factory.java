/*
 * Creates PushPermissionDialogComponentImpl objects, which need no dependencies. create hands out
 * the single factory kept in InstanceHolder, while each get or newInstance call returns a new
 * dialog component rather than a shared one.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission;

import dagger.internal.e_2;

public final class PushPermissionDialogComponentImpl_Factory implements e_2 {

    /**
     * Keeping INSTANCE in a nested class defers its creation until first use, and JVM class
     * initialization runs that creation only once.
     */
    public static final class InstanceHolder {
        static final PushPermissionDialogComponentImpl_Factory INSTANCE = new PushPermissionDialogComponentImpl_Factory();

        private InstanceHolder() {}
    }

    @Override
    public PushPermissionDialogComponentImpl get() {
        return newInstance();
    }

    public static PushPermissionDialogComponentImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PushPermissionDialogComponentImpl newInstance() {
        return new PushPermissionDialogComponentImpl();
    }
}
