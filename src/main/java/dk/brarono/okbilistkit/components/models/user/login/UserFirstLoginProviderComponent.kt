/*
 * Runs the first-login flow by presenting a navigation step and passing its outcome back to the
 * caller. userFirstLogin returns a promise at once and queues the work with async. On the main
 * executor, the injected creator builds the step, a presenter from the navigation presenter
 * creator shows it, and userFirstLogin is called on what presenting returns, with the same email
 * and login-type details. That inner promise's value or error then settles the returned promise
 * through dispatcher.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.UserFirstLoginProviderInterface
import dk.brarono.okbilistkit.components.models.user.UserFirstLoginProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dk.brarono.okbilistkit.components.models.user.UserPasswordProviderResult
import navigation.presentStep as presentView

/**
 * The presenter creator goes to NavigationComponent and is also used directly inside
 * userFirstLogin.
 */
class UserFirstLoginProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val userFirstLoginProviderComponentViewController: UserFirstLoginProviderComponentViewControllerCreatorInterface
) : NavigationComponent(navigationPresenterCreator),
    UserFirstLoginProviderInterface {
    override fun userFirstLogin(
        currentEmail: String,
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?
    ): Promise<UserPasswordProviderResult, Throwable, Any?> =
        Promise<UserPasswordProviderResult, Throwable, Any?>().apply {
            // Names the outer promise so the nested callbacks settle this promise and no other
            // receiver.
            val promise = this

            async {
                // Step creation and presentation happen together in this one main-executor task.
                ComponentKit.getMainExecutor().execute {
                    // The step is created before the presenter is requested
                    val navigationStep: UserFirstLoginProviderNavigationStepInterface =
                        userFirstLoginProviderComponentViewController.userFirstLoginProviderComponentViewController()
                    // Each call asks for a new presenter.
                    navigationPresenterCreator.createPresenter().presentView(
                        navigationStep
                    ).userFirstLogin(
                        currentEmail = currentEmail,
                        additionalLoginTypeInformation = additionalLoginTypeInformation
                    ).onValue(
                        consumer = { promise.returnValue(it) },
                        dispatcher
                    ).onError(
                        consumer = { promise.returnError(it) },
                        dispatcher
                    )
                }
            }
        }
}
