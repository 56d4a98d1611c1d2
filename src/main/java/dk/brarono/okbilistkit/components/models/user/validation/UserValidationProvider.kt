/*
 * Presents the user validation step through the navigation framework. Both public entry points hop
 * onto the ComponentKit main executor, then build a fresh view-controller step and presenter on
 * every call. validateUser hands back a promise immediately and completes it later with the step's
 * value or error. setup presents a step only to run its setup.
 */
package dk.brarono.okbilistkit.components.models.user.validation

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.UserValidationProviderInterface
import dk.brarono.okbilistkit.entities.user.CreateInitializationValidationResult
import navigation.presentStep

class UserValidationProvider(navigationPresenterCreator: NavigationPresenterCreator, private val userValidationProviderViewControllerCreator: UserValidationProviderViewControllerCreatorInterface, ) : NavigationComponent(navigationPresenterCreator), UserValidationProviderInterface {
    fun validateUserNow(
        result: CreateInitializationValidationResult,
        promise: Promise<Unit, Throwable, Any?>,
    ) {
        val vpnsi = userValidationProviderViewControllerCreator.createUserValidationViewController()

        val presenter = navigationPresenterCreator.createPresenter()
        // Results are forwarded on the component's dispatcher, so the caller's promise settles
        // there rather than where the step finishes.
        presentStep(presenter, vpnsi).validateUser(result)
            .onValue({
                promise.returnValue(it)
            }, dispatcher)
            .onError({
                promise.returnError(it)
            }, dispatcher)
    }

    override fun validateUser(createInitializationValidationResult: CreateInitializationValidationResult) =
        Promise<Unit, Throwable, Any?>().also {
            ComponentKit.getMainExecutor().execute {
                validateUserNow(createInitializationValidationResult, it)
            }
        }

    override fun setup() {
        ComponentKit.getMainExecutor().execute {
            setupNow()
        }
    }

    /**
     * setup reaches this through the main executor; calling it directly skips that hop.
     */
    fun setupNow() {
        val vpnsi = userValidationProviderViewControllerCreator.createUserValidationViewController()

        val presenter = navigationPresenterCreator.createPresenter()
        presentStep(presenter, vpnsi).setup()
    }
}
