/*
 * Runnable that starts one login-related action on a component. Kind 0 runs the alternative login
 * flow with a String argument, kind 1 shows a LoginSuggestion, and any other kind requests an
 * email for a LoginReason. Each path passes the same Promise on, so results reach callers through
 * it, not through run().
 */
package dk.brarono.okbilistkit.components.models.user.login;

import dk.brarono.componentkit3.Component;
import dk.brarono.componentkit3.Promise;
import dk.brarono.okbilistkit.entities.user.LoginReason;

import suggestion.LoginSuggestion;

// Shared runnable; kind selects which login component action runs.
public final class LoginFlowTask implements Runnable {
    public final int kind;
    public final Component component;
    public final Object argument;
    public final Promise promise;

    /**
     * The component and argument must fit kind, because run() casts both. A mismatch throws
     * ClassCastException when the task runs, not when it is built.
     */
    public LoginFlowTask(Component component, Object argument, Promise promise, int kind) {
        this.kind = kind;
        this.component = component;
        this.argument = argument;
        this.promise = promise;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AlternativeLoginFlowProviderComponent$loginFlow$1.runLoginFlow(
                        (AlternativeLoginFlowProviderComponent) component, (String) argument, promise);
                return;
            case 1:
                SuggestLoginProviderComponent$showLoginSuggestion$1.runShowLoginSuggestion(
                        (SuggestLoginProviderComponent) component, (LoginSuggestion) argument, promise);
                return;
            default:
                UserEmailProviderComponent$requestEmail$1.runRequestEmail(
                        (UserEmailProviderComponent) component, (LoginReason) argument, promise);
                return;
        }
    }
}
