/*
 * Sets out what a payment method page needs: starting user validation, observing credit agreements
 * and grouped payment methods by observer key, and the component for adding payment cards.
 */
package dk.brarono.okbilistkit.components.pages.user.payment

import app.common.ObserverKey
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardCreatorComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface

interface PaymentMethodPageComponentInterface {
    fun beginUserValidation(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface)
    fun observeCreditAgreements(key: ObserverKey): Promise<*, *, *>
    /**
     * Each notification carries the whole grouped collection, not single changes.
     */
    fun observePaymentMethods(key: ObserverKey): Promise<PaymentMethodsCollection, Throwable, Any?>
    val addPaymentCardCreatorComponent: AddPaymentCardCreatorComponentInterface
}
