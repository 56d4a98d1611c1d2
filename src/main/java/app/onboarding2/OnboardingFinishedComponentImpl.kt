/*
 * Reports whether payment and vehicle onboarding are done, each as a live Flow of Boolean and as a
 * one-shot suspend check that takes the first value of that same Flow. Payment counts as finished
 * once a preferred payment method is present, and vehicles once the lookup yields a non-empty
 * list.
 */
package app.onboarding2

import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

public class OnboardingFinishedComponentImpl internal constructor(

    private val paymentMethodComponent: PaymentMethodFlowComponent,
    private val vehicleComponent: VehiclesComponentInterface,

) : MicroOnboardingFinishedComponent {

    /**
     * Suspends until the observed flow emits once and returns that value. It stops collecting
     * after that, so later changes are not seen.
     */
    override suspend fun paymentOnboardingIsFinished(): Boolean {
        val result = observePaymentOnboardingIsFinished().first()
        return result
    }

    override suspend fun vehicleOnboardingIsFinished(): Boolean {
        val vehicles = observeVehicleOnboardingIsFinished().first()
        return vehicles
    }

    override fun observePaymentOnboardingIsFinished(): Flow<Boolean> {
        return paymentMethodComponent.observePreferredPaymentMethod().map { it != null }
    }

    override fun observeVehicleOnboardingIsFinished(): Flow<Boolean> {
        // A failed vehicle lookup and an empty list both count as unfinished.
        return vehicleComponent.vehiclesFlow.map { !it.valueOrNull.isNullOrEmpty() }
    }
}
