package app.membership

import app.action.EventDispatcher
import app.action.ProfileCoop
import app.bindings.AppContext
import app.di2.AppComponent
import app.ui.common.BaseActivity2
import app.wash.api.ServiceLocator
import dialogs.AccountSource
import dialogs.DefaultDialogId
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack
import dialogs.ReceiptRepository
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.pages.user.coop.CoopPageComponent_Factory
import dk.brarono.trackingkit.tracking.AnalyticsTracker

/**
 * The profile's Coop membership (Screen.Coop): a popover over the current activity that shows the
 * membership held on the device (PaymentDetailsCard, where it is removed), or, once the user is
 * logged in with an address (the coop page's check, which runs the login steps in a popover of
 * their own), the step where one is entered (CoopCard).
 */
object CoopMembershipPopover {
    fun show() {
        EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.profile(ProfileCoop.INSTANCE))
        val component = ServiceLocator.appComponent as AppComponent
        val dialogs = (component.createSessionComponent() as ReceiptRepository)
            .createDialog(AppContext.currentActivity.get() as BaseActivity2)
        val page = dialogs.createPrioritizedDaldaTra(component.createAppStateComponent().create(DefaultDialogId), DialogPriority.userInitiated)
        // A login the check asks for has a popover of its own, as other flows' logins do: it
        // closes when the user flow ends, and the membership's steps then open the flow's.
        val login = dialogs.createPrioritizedDaldaTra(component.createAppStateComponent().create(AccountSource), DialogPriority.userInitiated)
        val navigationPresenterCreator = NavigationPresenterCreator(page, NavigationStack(), false)
        val coopPage = CoopPageComponent_Factory.newInstance(component.coopMembershipComponentProvider.get())
        coopPage.canSelectCoopMembership(NavigationPresenterCreator(login, NavigationStack(), false), UserCoordinatorStatusComponent(login)).onMainValue {
            val steps = {
                coopPage.coopMembershipNumber()
                    .onMainValue { number -> navigationPresenterCreator.createPresenter().present(PaymentDetailsCard(number)) }
                    .onMainError { navigationPresenterCreator.createPresenter().present(CoopCard(navigationPresenterCreator)) }
            }
            // The login's sheet closes after the user flow has answered: the steps open once it
            // is gone. Opened over it, the dialog queue put the closing sheet back ahead of them,
            // where it showed nothing and held them back.
            val loginSheet = login.daldaTraViewModel
            if (loginSheet.isCardVisible.get()) loginSheet.onDismissCallback = { steps() } else steps()
        }
    }
}
