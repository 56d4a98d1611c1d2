/*
 * Answers requests for user details by putting a navigation step on screen and relaying its
 * outcome. Each call asks the view-controller creator for a fresh step and presents it with a
 * newly created presenter. This runs on the main executor. The same method is then called on the
 * step that navigation returns.
 */
package dk.brarono.okbilistkit.components.models.user

import navigation.presentStep as navigate
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator

class UserInfoProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val userInfoProviderViewController: UserInfoProviderComponentViewControllerCreatorInterface,
): NavigationComponent(navigationPresenterCreator), UserInfoProviderInterface {

    /**
     * Returns the promise at once, before any UI is shown. It settles only when the presented
     * step's own userInfo promise yields a value or an error, both forwarded on dispatcher.
     * Progress updates from the inner promise are not forwarded.
     */
    override fun userInfo(email: String, loginReason: LoginReason): Promise<UserInfoProviderInterface.UserInfo, Exception, UserInfoProviderInterface.UserInfo> {
        val promise = Promise<UserInfoProviderInterface.UserInfo, Exception, UserInfoProviderInterface.UserInfo>()
        async {
            // The view controller is created and presented on the main executor, not on the thread
            // that called userInfo.
            ComponentKit.getMainExecutor().execute {
                // Init vc
                val uipnsi: UserInfoProviderNavigationStepInterface = userInfoProviderViewController.addUserInfoProviderComponentViewController()
                (navigationPresenterCreator.createPresenter().navigate(uipnsi) as UserInfoProviderNavigationStepInterface)
                    .userInfo(email, loginReason)
                    .onValue({ userInfo -> promise.returnValue(userInfo) }, dispatcher)
                    .onError({ exception -> promise.returnError(exception) }, dispatcher)
            }
        }
        return promise
    }

    /**
     * This call gives the caller nothing back. It presents a new step and calls wrongPasswords on
     * it.
     */
    override fun wrongPasswords() {
        async {
            ComponentKit.getMainExecutor().execute {
                // Init vc
                val uipnsi: UserInfoProviderNavigationStepInterface = userInfoProviderViewController.addUserInfoProviderComponentViewController()
                (navigationPresenterCreator.createPresenter().navigate(uipnsi) as UserInfoProviderNavigationStepInterface).wrongPasswords()
            }
        }
    }
}
