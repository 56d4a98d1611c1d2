/*
 * Gets a password by showing a navigation step and relaying what it returns. password() hands back
 * its own promise at once. Later, on the main executor, it builds a fresh step and presenter,
 * navigates to the step and asks it for the password. The step's value or error is copied into
 * that promise through the component's dispatcher. Each call creates a new step and presenter, so
 * parallel calls do not share UI state.
 */
package dk.brarono.okbilistkit.components.models.user.create

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.UserPasswordProviderResult
import dk.brarono.okbilistkit.components.models.user.UserPasswordProviderInterface
import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import navigation.presentStep as navigateTo

class UserPasswordProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val userPasswordProviderViewController: UserPasswordProviderComponentViewControllerCreatorInterface
) : NavigationComponent(navigationPresenterCreator),
    UserPasswordProviderInterface {
    override fun password(
        currentEmail: String,
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?
    ): Promise<UserPasswordProviderResult, Throwable, Any?> {
        // The outer promise is returned before any UI exists, so callers can attach handlers right
        // away; it settles only when the inner step does.
        val promise = Promise<UserPasswordProviderResult, Throwable, Any?>()
        async {
            // Step creation and presenter navigation are posted to the main executor rather than
            // run on the async worker.
            ComponentKit.getMainExecutor().execute {
                val step = userPasswordProviderViewController.userPasswordProviderComponentViewController()
                // The chained password call comes from the presented step, and both outcomes are
                // forwarded unchanged. If neither fires, the outer promise stays pending.
                navigationPresenterCreator.createPresenter()
                    .navigateTo(step)
                    .password(currentEmail, additionalLoginTypeInformation)
                    .onValue({ result -> promise.returnValue(result) }, dispatcher)
                    .onError({ error -> promise.returnError(error) }, dispatcher)
            }
        }
        return promise
    }
}
