/*
 * Builds DiskCacheComponent objects. create always returns one shared factory, made lazily when
 * InstanceHolder is first loaded, while get() constructs a new component on each call.
 */
package dk.brarono.cachekit;

import dagger.internal.e_2;

public final class DiskCacheComponent_Factory implements e_2 {

    public static final class InstanceHolder {
        /**
         * The holder class is initialized only on first access, which gives one instance without
         * explicit locking.
         */
        static final DiskCacheComponent_Factory INSTANCE = new DiskCacheComponent_Factory();

        private InstanceHolder() {
        }
    }

    public static DiskCacheComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DiskCacheComponent newInstance() {
        return new DiskCacheComponent();
    }

    @Override
    public DiskCacheComponent get() {
        return newInstance();
    }
}
