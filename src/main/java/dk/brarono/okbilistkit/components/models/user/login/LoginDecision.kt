package dk.brarono.okbilistkit.components.models.user.login

import androidx.compose.runtime.internal.StabilityInferred

/** Decision between logging in directly and the manual login flow. */
@StabilityInferred(parameters = 1)
sealed class LoginDecision {
    /**
     * Both cases are singletons, so match them with `is` or by identity.
     */
    object login : LoginDecision()

    @StabilityInferred(parameters = 1)
    object manual : LoginDecision()
}
