package dk.brarono.okbilistkit.components.models.microonboarding

/**
 * Each onboarding state is offered as an observable flow and a one-off query.
 */
interface MicroOnboardingFinishedComponent {
    fun observePaymentOnboardingIsFinished():
        statecontainers.Flow2<Boolean>
    fun observeVehicleOnboardingIsFinished(): statecontainers.Flow2<Boolean>
    suspend fun paymentOnboardingIsFinished(): Boolean
    suspend fun vehicleOnboardingIsFinished(): Boolean
}
