/*
 * Factory that holds no state and passes both create arguments straight to the
 * UserValidationSuggestionProvider constructor, so it needs no component.
 */
package app.di2;

import dk.brarono.okbilistkit.components.models.user.validation.UserValidationSuggestionProvider;
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationSuggestionProviderViewControllerCreatorInterface;

import dialogs.NavigationPresenterCreator;

public final class UserValidationSuggestionProviderFactory implements UserValidationSuggestionProvider.Factory {
  @Override
  public final UserValidationSuggestionProvider create(NavigationPresenterCreator creator,
      UserValidationSuggestionProviderViewControllerCreatorInterface viewControllerCreator) {
    // Each call returns a new provider, and the arguments reach the constructor unchecked.
    return new UserValidationSuggestionProvider(creator, viewControllerCreator);
  }
}
