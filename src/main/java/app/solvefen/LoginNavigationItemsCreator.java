/*
 * Supplies the login flow with its navigation steps by implementing
 * LoginNavigationItemsCreatorProtocol, with one factory method per step kind. Each method returns
 * a concrete step class from app.login3, typed as the matching provider interface from the user
 * models package. Every call builds a new step object, so no step is shared between callers, and
 * the creator itself holds no state. The methods may therefore be called in any order and any
 * number of times.
 */
package app.solvefen;

import dk.brarono.okbilistkit.components.models.user.AlternativLoginFlowProviderNavigationStepInterface;
import dk.brarono.okbilistkit.components.models.user.UserAddressProviderNavigationStepInterface;
import dk.brarono.okbilistkit.components.models.user.UserEmailProviderNavigationStepInterface;
import dk.brarono.okbilistkit.components.models.user.UserFirstLoginProviderNavigationStepInterface;
import dk.brarono.okbilistkit.components.models.user.UserInfoProviderNavigationStepInterface;
import dk.brarono.okbilistkit.components.models.user.UserPasswordProviderNavigationStepInterface;
import dk.brarono.okbilistkit.components.models.user.ValidationProviderNavigationStepInterface;
import dk.brarono.okbilistkit.components.models.user.ValidationSuggestionProviderNavigationStepInterface;
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol;

import app.login3.MitIdValidationStep;
import app.login3.ValidationSuggestionStep;
import app.login3.UserAddressStep;
import app.login3.UserInfoStep;
import app.login3.UserEmailNavigationStep;
import app.login3.UserFirstLoginNavigationStep;
import app.login3.LoginPasswordStep;
import app.login3.AlternativeLoginStep;

public final class LoginNavigationItemsCreator implements LoginNavigationItemsCreatorProtocol {
    /**
     * Each method's declared return type is the interface, not the concrete class, so callers only
     * see that interface and the concrete step can be swapped here without changing them.
     */
    @Override
    public final UserAddressProviderNavigationStepInterface addAddressProviderComponentViewController() {
        return new UserAddressStep();
    }

    @Override
    public final AlternativLoginFlowProviderNavigationStepInterface addAlternativeLoginFlowProviderComponentViewController() {
        return new AlternativeLoginStep();
    }

    @Override
    public final UserInfoProviderNavigationStepInterface addUserInfoProviderComponentViewController() {
        return new UserInfoStep();
    }

    /**
     * Suggestion and validation are two separate steps: this method yields
     * ValidationSuggestionStep, while createUserValidationViewController below yields
     * MitIdValidationStep.
     */
    @Override
    public final ValidationSuggestionProviderNavigationStepInterface createUserValidationSuggestionViewController() {
        return new ValidationSuggestionStep();
    }

    @Override
    public final ValidationProviderNavigationStepInterface createUserValidationViewController() {
        return new MitIdValidationStep();
    }

    @Override
    public final UserEmailProviderNavigationStepInterface userEmailProviderComponentViewController() {
        return new UserEmailNavigationStep();
    }

    @Override
    public final UserFirstLoginProviderNavigationStepInterface userFirstLoginProviderComponentViewController() {
        return new UserFirstLoginNavigationStep();
    }

    @Override
    public final UserPasswordProviderNavigationStepInterface userPasswordProviderComponentViewController() {
        return new LoginPasswordStep();
    }
}
