/*
 * Makes FilteredJalvaNorFilterCacheComponent objects, which need no dependencies, through one
 * shared factory held in InstanceHolder.
 */
package dk.brarono.okbilistkit.components.models.parking.search;

import dagger.internal.e_2;

public final class FilteredJalvaNorFilterCacheComponent_Factory implements e_2 {
    /**
     * Still builds a new component on each call.
     */
    @Override
    public FilteredJalvaNorFilterCacheComponent get() {
        return newInstance();
    }

    /**
     * Always returns the same factory, which is created when InstanceHolder is first initialized.
     */
    public static FilteredJalvaNorFilterCacheComponent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FilteredJalvaNorFilterCacheComponent newInstance() {
        return new FilteredJalvaNorFilterCacheComponent();
    }

    public static final class InstanceHolder {
        static final FilteredJalvaNorFilterCacheComponent_Factory INSTANCE = new FilteredJalvaNorFilterCacheComponent_Factory();

        private InstanceHolder() {}
    }
}
