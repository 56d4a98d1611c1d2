/*
 * Supplies the KeyModule value: create returns one shared instance held in InstanceHolder, which
 * the JVM builds on first access, and get boxes the result of provide, which is always true.
 */
package shape.dk.okbil.pages.user_consent;

import dagger.internal.e_2;

public final class UserConsentViewModel_HiltModules_KeyModule_ProvideFactory implements e_2 {

    public static final class InstanceHolder {
        static final UserConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserConsentViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static UserConsentViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return UserConsentViewModel_HiltModules.KeyModule.provide();
    }
}
