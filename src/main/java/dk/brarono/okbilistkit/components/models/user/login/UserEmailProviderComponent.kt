/*
 * Asks the user for an email address through a pushed navigation step and hands the outcome back
 * as a promise. requestEmail returns immediately. An async block then switches to the main
 * executor, creates the step's view controller and a presenter, and pushes the step. It forwards
 * the step's result for the given loginReason into the returned promise.
 */
package dk.brarono.okbilistkit.components.models.user.login

import navigation.NavigationHelper
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.UserEmailProviderInterface
import dk.brarono.okbilistkit.components.models.user.UserEmailProviderNavigationStepInterface
import dk.brarono.okbilistkit.entities.user.LoginReason
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * navigationPresenterCreator is a plain constructor parameter passed on to NavigationComponent.
 * The reference inside requestEmail therefore resolves to the inherited member, not to this
 * parameter.
 */
class UserEmailProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val userEmailProviderViewController: UserEmailProviderComponentViewControllerCreatorInterface,
) : NavigationComponent(navigationPresenterCreator),
    UserEmailProviderInterface {

    override fun requestEmail(loginReason: LoginReason): Promise<UserEmailProviderInterface.LoginResult, Throwable, Any?> {
        val promise = Promise<UserEmailProviderInterface.LoginResult, Throwable, Any?>()
        async {
            // The navigation step has to be pushed on the main thread
            ComponentKit.getMainExecutor().execute {
                val userSuggestionLoginViewController = userEmailProviderViewController.userEmailProviderComponentViewController()

                val navPresenter = navigationPresenterCreator.createPresenter()

                val userEmailProviderNavigationStepInterface =
                    NavigationHelper.push(
                        helper = navPresenter,
                        step = userSuggestionLoginViewController,
                    )

                // onResult forwards the value or the error in one call via returnResult. It is
                // dispatched on the main executor rather than on the component's dispatcher.
                userEmailProviderNavigationStepInterface.requestEmail(loginReason)
                    .onResult(
                        consumer = {
                            promise.returnResult(it)
                        },
                        dispatcher = ComponentKit.getMainExecutor().asCoroutineDispatcher(),
                    )
            }
        }
        return promise
    }
}
