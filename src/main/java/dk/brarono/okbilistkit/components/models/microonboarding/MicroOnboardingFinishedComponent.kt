/*
 * Reports whether payment and vehicle onboarding are finished, either as flows that keep emitting
 * that state or as one-shot suspending reads.
 */
package dk.brarono.okbilistkit.components.models.microonboarding

interface MicroOnboardingFinishedComponent {
    fun observePaymentOnboardingIsFinished():
        kotlinx.coroutines.flow.Flow<Boolean>
    fun observeVehicleOnboardingIsFinished(): kotlinx.coroutines.flow.Flow<Boolean>
    suspend fun paymentOnboardingIsFinished(): Boolean
    suspend fun vehicleOnboardingIsFinished(): Boolean
}
