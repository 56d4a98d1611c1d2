/*
 * Declares permission checks that run before a card is added. They use a navigation presenter
 * creator and the user's coordinator status, and success or error is the only outcome.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dialogs.NavigationPresenterCreator

interface AddPaymentCardPermissionServiceProviderInterface {
    /**
     * This check covers PSP cards, while the next one covers payment cards in general.
     */
    fun canAddPSPCard(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?>

    fun canAddPaymentCard(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?>
}
