/*
 * Declares the card-adding entry points: one starts a registration with a flow and its providers,
 * and two checks decide whether a card may be added.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dialogs.NavigationPresenterCreator

interface AddPaymentCardComponentInterface {
    /**
     * Takes the flow along with the web, pin and status collaborators that it drives.
     */
    fun beginRegistration(
        addPaymentFlow: AddPaymentOperationComponent,
        addPaymentCardWebProvider: AddPaymentCardDetailsProviderInterface,
        addPaymentCardPinProvider: AddPaymentCardPinProviderInterface,
        addPaymentCardStatusComponent: AddPaymentCardStatusComponentInterface
    ): Promise<Any?, Throwable, Any?>

    /**
     * Its `Unit` result means only success or error counts.
     */
    fun canAddPSPCard(
        navigationPresenter: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Throwable, Any?>

    /**
     * This check has the same inputs as the PSP check.
     */
    fun canAddPaymentCard(
        navigationPresenter: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Throwable, Any?>
}
