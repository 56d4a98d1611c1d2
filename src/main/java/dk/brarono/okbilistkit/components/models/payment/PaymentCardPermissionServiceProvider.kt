/*
 * Gates adding a PSP card or a payment card on the user being logged in, delegating both checks to
 * the user service provider with a different login reason each. The returned promise is the
 * provider's own, so resolution and failure come straight from the login check.
 */
package dk.brarono.okbilistkit.components.models.payment

import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardPermissionServiceProviderInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason

/**
 * Adding a card of either kind is allowed only when the shared login check resolves. Both
 * methods call the same provider.
 */
class PaymentCardPermissionServiceProvider(private val paymentCardUserServiceProvider: PaymentCardUserServiceProviderInterface) : Component(), AddPaymentCardPermissionServiceProviderInterface {
    /**
     * Passes LoginReason.AddPSPCard so the login check knows which action asked for it.
     */
    override fun canAddPSPCard(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?> =
        paymentCardUserServiceProvider.isLoggedIn(LoginReason.AddPSPCard, navigationPresenterCreator, userCoordinatorStatus)

    /**
     * Same check as canAddPSPCard, but with LoginReason.addPaymentCard.
     */
    override fun canAddPaymentCard(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?> =
        paymentCardUserServiceProvider.isLoggedIn(LoginReason.addPaymentCard, navigationPresenterCreator, userCoordinatorStatus)
}
