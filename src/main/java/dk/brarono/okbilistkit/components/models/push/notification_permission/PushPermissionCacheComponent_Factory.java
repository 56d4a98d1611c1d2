/*
 * Creates PushPermissionCacheComponent objects, which need no dependencies. create always returns
 * the one shared factory held by InstanceHolder, while get and newInstance each build a new cache
 * component.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission;

import dagger.internal.e_2;

public final class PushPermissionCacheComponent_Factory implements e_2 {

    /**
     * The JVM initializes this nested class, and so INSTANCE, only on first access, so the shared
     * factory is created when create is first called.
     */
    public static final class InstanceHolder {
        static final PushPermissionCacheComponent_Factory INSTANCE = new PushPermissionCacheComponent_Factory();

        private InstanceHolder() {}
    }

    @Override
    public PushPermissionCacheComponent get() {
        return newInstance();
    }

    public static PushPermissionCacheComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PushPermissionCacheComponent newInstance() {
        return new PushPermissionCacheComponent();
    }
}
