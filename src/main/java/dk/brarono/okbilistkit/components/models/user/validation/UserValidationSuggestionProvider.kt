/*
 * Turns a request for a validation suggestion into a navigation step shown to the user.
 * suggestValidation creates a promise, schedules the presentation on the main executor and returns
 * the promise at once, before it is settled. presentSuggestion gets a step from the injected
 * creator and presents it with a presenter from the inherited navigationPresenterCreator. It casts
 * the presented result to the step interface and passes the step's value or error into the
 * caller's promise on the provider's dispatcher.
 */
package dk.brarono.okbilistkit.components.models.user.validation

import navigation.NavigationHelper
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.UserValidationSuggestionProviderInterface
import dk.brarono.okbilistkit.components.models.user.ValidationSuggestionProviderNavigationStepInterface

class UserValidationSuggestionProvider(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val userValidationSuggestionProviderViewControllerCreator: UserValidationSuggestionProviderViewControllerCreatorInterface
) : NavigationComponent(navigationPresenterCreator),
    UserValidationSuggestionProviderInterface {

    /**
     * Takes the same two dependencies as the constructor.
     */
    interface Factory {
        fun create(
            navigationPresenterCreator: NavigationPresenterCreator,
            userValidationSuggestionProviderViewControllerCreator: UserValidationSuggestionProviderViewControllerCreatorInterface
        ): UserValidationSuggestionProvider
    }

    override fun suggestValidation(): Promise<Boolean, UserValidationError, Any?> {
        val promise = Promise<Boolean, UserValidationError, Any?>()
        // Presents the suggestion step on the main executor and forwards its outcome to the returned promise
        ComponentKit.getMainExecutor().execute {
            // The companion function is static, so the provider instance has to be passed to it
            // explicitly.
            presentSuggestion(this, promise)
        }
        return promise
    }

    companion object {
        /**
         * Presents a new suggestion step and forwards its outcome to [promise]. Runs on the main
         * executor.
         */
        @JvmStatic
        fun presentSuggestion(
            provider: UserValidationSuggestionProvider,
            promise: Promise<Boolean, UserValidationError, Any?>
        ) {
            // The cast on the next line throws if the presented step does not implement
            // ValidationSuggestionProviderNavigationStepInterface.
            val vspnsi = provider.userValidationSuggestionProviderViewControllerCreator.createUserValidationSuggestionViewController()
            (NavigationHelper.presentStep(provider.navigationPresenterCreator.createPresenter(), vspnsi) as ValidationSuggestionProviderNavigationStepInterface).suggestValidation()
                .onValue({ suggested -> promise.returnValue(suggested) }, provider.dispatcher)
                .onError({ error -> promise.returnError(error) }, provider.dispatcher)
        }
    }
}
