/*
 * Builds UserConsentViewModel instances: create stores the given e_2 object, and each get call
 * takes a value from its get, casts it to UserConsentComponent and hands it to newInstance, so
 * every get returns a new view model.
 */
package shape.dk.okbil.pages.user_consent;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent;

public final class UserConsentViewModel_Factory implements e_2 {
    private final e_2 userConsentComponentProvider;

    private UserConsentViewModel_Factory(e_2 userConsentComponentProvider) {
        this.userConsentComponentProvider = userConsentComponentProvider;
    }

    @Override
    public UserConsentViewModel get() {
        // The cast throws ClassCastException if the stored object yields another type.
        return newInstance((UserConsentComponent) this.userConsentComponentProvider.get());
    }

    public static UserConsentViewModel_Factory create(e_2 userConsentComponentProvider) {
        return new UserConsentViewModel_Factory(userConsentComponentProvider);
    }

    public static UserConsentViewModel newInstance(UserConsentComponent userConsentComponent) {
        return new UserConsentViewModel(userConsentComponent);
    }
}
