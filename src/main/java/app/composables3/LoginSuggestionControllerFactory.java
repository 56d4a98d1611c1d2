/*
 * Implements the suggestion-login creator interface by building a fresh LoginSuggestStep on every
 * call, so nothing is cached and each caller gets its own step.
 */
package app.composables3;

import dk.brarono.okbilistkit.components.models.user.login.UserLoginSuggestionProviderNavigationStepInterface;
import dk.brarono.okbilistkit.components.models.user.login.UserSuggestionLoginViewControllerCreatorInterface;

import app.login3.LoginSuggestStep;

public final class LoginSuggestionControllerFactory implements UserSuggestionLoginViewControllerCreatorInterface {
    @Override
    public final UserLoginSuggestionProviderNavigationStepInterface addUserLoginSuggestionProviderComponentViewController() {
        return new LoginSuggestStep();
    }
}
