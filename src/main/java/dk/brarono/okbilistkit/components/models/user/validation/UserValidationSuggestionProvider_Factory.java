/*
 * Creates UserValidationSuggestionProvider objects from two values the caller passes in at
 * creation time, instead of from holders stored in the factory. The factory has no state, so one
 * shared instance from InstanceHolder is used. get() and newInstance both just call the
 * constructor with the given arguments.
 */
package dk.brarono.okbilistkit.components.models.user.validation;

import dialogs.NavigationPresenterCreator;

public final class UserValidationSuggestionProvider_Factory {
    public static UserValidationSuggestionProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserValidationSuggestionProvider newInstance(NavigationPresenterCreator navigationPresenterCreator, UserValidationSuggestionProviderViewControllerCreatorInterface userValidationSuggestionProviderViewControllerCreatorInterface) {
        return new UserValidationSuggestionProvider(navigationPresenterCreator, userValidationSuggestionProviderViewControllerCreatorInterface);
    }

    /**
     * This is not an override: unlike the holder-based factories, this class implements no
     * interface, and its get takes arguments.
     */
    public UserValidationSuggestionProvider get(NavigationPresenterCreator navigationPresenterCreator, UserValidationSuggestionProviderViewControllerCreatorInterface userValidationSuggestionProviderViewControllerCreatorInterface) {
        return newInstance(navigationPresenterCreator, userValidationSuggestionProviderViewControllerCreatorInterface);
    }

    public static final class InstanceHolder {
        static final UserValidationSuggestionProvider_Factory INSTANCE = new UserValidationSuggestionProvider_Factory();

        private InstanceHolder() {

        }
    }
}
