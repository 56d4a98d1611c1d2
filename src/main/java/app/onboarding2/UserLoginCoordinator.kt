/*
 * Runs a manual user login from an activity by building a one-off navigation chain and waiting for
 * its outcome. loginUser creates a dialog and a navigation view model and joins them into a flow.
 * It then builds a presenter on a fresh NavigationStack and a status component on that same flow.
 * The component factory receives all of these, and the call suspends until the user component
 * returns a result.
 */
package app.onboarding2

import app.solvefen.SolveFenFlowComponent
import app.solvefen.PaymentCardCreatorComponent
import app.flow3.UserComponentFactory
import dialogs.AccountSource
import dialogs.NavigationPresenterCreator
import dialogs.DialogFactory
import dialogs.DialogFactory2
import dialogs.NavigationStack
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.entities.user.LoginReason
import app.ui.common.BaseActivity2

class UserLoginCoordinator constructor(

    private val componentFactory: UserComponentFactory,
    private val loginNavigationItemsCreator: LoginNavigationItemsCreatorProtocol,
    private val sessionProvider: DialogFactory2,
    val dataStore: PaymentCardCreatorComponent,
    val scheduler: SolveFenFlowComponent,
    private val anyNavigationViewModelCreator: DialogFactory

) : UserLoginProtocol {
    
    public override suspend fun loginUser(activity: BaseActivity2): Any? {
        val dialog = sessionProvider.createDialog(activity)
        val navigationViewModel = anyNavigationViewModelCreator.create(AccountSource)
        val flow = dialog.createDaldaTra(navigationViewModel)
        // The presenter is built with autoDismiss set to false.
        val presenter = NavigationPresenterCreator(flow, NavigationStack(), autoDismiss = false)
        // The status component and the presenter wrap the same flow, so both follow one
        // navigation.
        val coordinatorStatus = UserCoordinatorStatusComponent(flow)
        val userComponent = componentFactory.create(presenter, loginNavigationItemsCreator, coordinatorStatus)
        // The two false flags and LoginReason.manual are passed as they are. The result is
        // returned as Any?, so it may be null.
        val result  = userComponent.user(false, false, LoginReason.manual).waitForResult()
        return result
    }

}
