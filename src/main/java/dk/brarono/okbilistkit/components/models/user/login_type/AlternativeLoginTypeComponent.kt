/*
 * Decides a login type by running an alternative login flow for the given email and mapping its
 * outcome. The provider's flow is awaited inside promiseAsync. An error becomes a cancellation
 * that is already marked as handled. A successful outcome becomes either loginUser, tagged with
 * the card name, or createUser.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.user.AlternativeLoginFlowProviderInterface

class AlternativeLoginTypeComponent(private val email: String, private val cardName: String, private val alternativeLoginTypeProviderComponent: AlternativeLoginFlowProviderInterface) :
    Component(), LoginTypeComponentInterface {

    /**
     * Blocks on the flow result inside the async block, so the returned promise settles only after
     * the provider's flow has finished.
     */
    override fun type() : Promise<LoginType, Exception, Any?> = promiseAsync {
        val result =
            alternativeLoginTypeProviderComponent.loginFlow(email = email).waitForResult()
        if (result.errorOrNull != null) {
            // A failed or aborted alternative login flow is reported as an already handled cancellation
            val exception: HandleableException = LoginTypeError.cancelled()
            exception.isHandled = true
            return@promiseAsync error(exception)
        } else {
            // With no error, the value is taken to be present. The when covers both outcome
            // subclasses, so it is exhaustive without an else branch.
            return@promiseAsync result.valueOrNull!!.let { loginFlow ->
                when (loginFlow) {
                    is AlternativLoginFlowTypes.loginWithExistingOkCard -> {
                        success(LoginType.loginUser(
                            loginFlow.email,
                            AdditionalLoginTypeInformation(cardName)
                        ))
                    }
                    is AlternativLoginFlowTypes.createProfileWithExistingOkCard -> {
                        AdditionalLoginTypeInformation(null)
                        success(LoginType.createUser(
                            loginFlow.email
                        ))
                    }
                }
            }
        }
    }
}
