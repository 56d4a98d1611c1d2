/*
 * Takes the first emitted list of valid EV-charging payment methods. If that list is null or
 * empty, it asks the navigator to show onboarding; this includes a flow that ends without
 * emitting.
 */
package app.car.actions

import dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodsValidatorComponent
import kotlinx.coroutines.flow.firstOrNull
import torsaria.definitions.ProductType

class CarOnboardingCheck(
    private val validatorComponent: CarAppPaymentMethodsValidatorComponent,
    private val viewModel: RalriTecMethodsViewModel,
) {

    suspend operator fun invoke() {
        val concurrentPaymentMethods = validatorComponent.validPaymentMethodsForProductType(
            ProductType.evCharging,
        ).firstOrNull()

        if (concurrentPaymentMethods.isNullOrEmpty()) {
            viewModel.carOnboardingNavigator.showOnboarding()
        }
    }
}
