/*
 * Adapts UserValidationSuggestionProvider_Factory to the UserValidationSuggestionProvider.Factory
 * interface, so callers of that interface's create reach the delegate's get with the same two
 * arguments.
 */
package dk.brarono.okbilistkit.components.models.user.validation;

import dagger.internal.c_2;
import dagger.internal.e_2;

import dialogs.NavigationPresenterCreator;

import javax.inject.Provider;

public final class UserValidationSuggestionProvider_Factory_Impl implements UserValidationSuggestionProvider.Factory {
    private final UserValidationSuggestionProvider_Factory delegateFactory;

    public UserValidationSuggestionProvider_Factory_Impl(UserValidationSuggestionProvider_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    /**
     * Each call wraps a new adapter in c_2. The static create below does the same but returns the
     * result as a javax.inject.Provider instead of an e_2.
     */
    public static e_2 createFactoryProvider(UserValidationSuggestionProvider_Factory delegateFactory) {
        return new c_2(new UserValidationSuggestionProvider_Factory_Impl(delegateFactory));
    }

    @Override
    public UserValidationSuggestionProvider create(NavigationPresenterCreator navigationPresenterCreator, UserValidationSuggestionProviderViewControllerCreatorInterface viewControllerCreator) {
        // The arguments pass through unchanged and in the same order.
        return this.delegateFactory.get(navigationPresenterCreator, viewControllerCreator);
    }

    public static Provider create(UserValidationSuggestionProvider_Factory delegateFactory) {
        return new c_2(new UserValidationSuggestionProvider_Factory_Impl(delegateFactory));
    }
}
