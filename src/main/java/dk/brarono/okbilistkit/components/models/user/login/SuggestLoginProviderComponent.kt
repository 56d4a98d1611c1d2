/*
 * Shows a login suggestion screen and reports the user's choice through a promise.
 * showLoginSuggestion returns its promise at once. From an async block it then hops to the main
 * executor, builds the view controller and a presenter, and pushes the step. Finally it wires the
 * step's suggestLogin outcome back into the returned promise.
 */
package dk.brarono.okbilistkit.components.models.user.login

import navigation.NavigationHelper
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dialogs.NavigationPresenterCreator

class SuggestLoginProviderComponent(
    private val userSuggestionLoginViewControllerCreator: UserSuggestionLoginViewControllerCreatorInterface,
) : Component(), SuggestLoginUserServiceProviderInterface {

    override fun showLoginSuggestion(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface,
    ): Promise<*, *, *> {
        // The promise is settled later on the component's dispatcher, either with a LoginDecision
        // value or with the step's error.
        val promise = Promise<LoginDecision, Throwable, Any?>()
        async {
            // The navigation step has to be pushed on the main thread
            ComponentKit.getMainExecutor().execute {
                val userSuggestionLoginViewController = userSuggestionLoginViewControllerCreator.addUserLoginSuggestionProviderComponentViewController()

                val navPresenter = navigationPresenterCreator.createPresenter()

                val userSuggestionLoginNavigationStep =
                    NavigationHelper.push<UserLoginSuggestionProviderNavigationStepInterface>(
                        helper = navPresenter,
                        step = userSuggestionLoginViewController,
                    )

                // The value is cast to LoginDecision before it reaches the promise, while errors
                // pass through unchanged. Both consumers run on the component's dispatcher.
                userSuggestionLoginNavigationStep.suggestLogin()
                    .onValue(
                        consumer = {
                            promise.returnValue(it as LoginDecision)
                        },
                        dispatcher = dispatcher,
                    )
                    .onError(
                        consumer = {
                            promise.returnError(it)
                        },
                        dispatcher = dispatcher,
                    )
            }
        }
        return promise
    }
}
