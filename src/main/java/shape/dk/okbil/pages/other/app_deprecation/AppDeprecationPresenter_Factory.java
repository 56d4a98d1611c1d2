/*
 * Supplies AppDeprecationPresenter objects. create() always returns the one factory held by
 * InstanceHolder, and get() goes through newInstance(), so every call builds a new presenter with
 * no arguments and nothing is cached.
 */
package shape.dk.okbil.pages.other.app_deprecation;

import dagger.internal.e_2;

public final class AppDeprecationPresenter_Factory implements e_2 {

    public static final class InstanceHolder {
        static final AppDeprecationPresenter_Factory INSTANCE = new AppDeprecationPresenter_Factory();

        private InstanceHolder() {
        }
    }

    public static AppDeprecationPresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AppDeprecationPresenter newInstance() {
        return new AppDeprecationPresenter();
    }

    @Override
    public AppDeprecationPresenter get() {
        return newInstance();
    }
}
