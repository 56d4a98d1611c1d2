/*
 * Factory for BiometricAuthenticationComponent, which needs no dependencies, so one shared factory
 * serves all callers.
 */
package dk.brarono.okbilistkit.components.models.user.validation;

import dagger.internal.e_2;

public final class BiometricAuthenticationComponent_Factory implements e_2 {
    public static BiometricAuthenticationComponent_Factory create() {
        // Returns the same instance on every call, and the holder class creates it on first use.
        // get() still builds a new component each time it is called.
        return InstanceHolder.INSTANCE;
    }

    public static BiometricAuthenticationComponent newInstance() {
        return new BiometricAuthenticationComponent();
    }

    @Override
    public BiometricAuthenticationComponent get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final BiometricAuthenticationComponent_Factory INSTANCE = new BiometricAuthenticationComponent_Factory();

        private InstanceHolder() {
        }
    }
}
