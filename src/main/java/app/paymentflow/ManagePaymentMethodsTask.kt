package app.paymentflow

import app.wash.api.ServiceLocator
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason

/**
 * The flow a payment method row with a warning starts (an OK card of a credit agreement whose user
 * is not validated yet): the user flow, run in the row's sheet, signs the user in and validates
 * them; after a validation the credit agreements are fetched again, so their cards carry the
 * validated state. [promise] gets the user flow's result.
 */
class ManagePaymentMethodsTask(
    private val creditAgreements: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
    private val navigationPresenterCreator: NavigationPresenterCreator,
    private val userCoordinatorStatus: UserCoordinatorStatusComponentInterface,
    private val promise: Promise<Any?, Throwable, Any?>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val component = ServiceLocator.component
        val userFlow = component.userComponentFactoryProvider.get().create(
            navigationPresenterCreator = navigationPresenterCreator,
            loginNavigationStepItemsCreator = component.loginNavigationItemsCreatorProvider.get(),
            userCoordinatorStatusComponent = userCoordinatorStatus,
        )
        val result = userFlow.user(
            requireAddress = false,
            requireValidation = true,
            loginReason = LoginReason.manual,
        ).waitForResult()
        if (result.valueOrNull != null) {
            creditAgreements.creditAgreements().waitForResult()
        }
        promise.returnResult(result)
    }
}
