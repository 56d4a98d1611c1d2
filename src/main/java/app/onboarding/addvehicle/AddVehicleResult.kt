/*
 * Pairs a vehicle with a flag saying whether to offer camera parking. Its toString output labels
 * it MicroOnboardingAddVehicleResult.
 */
package app.onboarding.addvehicle

import dk.brarono.okdevicekit.entities.Vehicle

data class AddVehicleResult(val vehicle: Vehicle, val shouldOfferCameraParking: Boolean) {
    override fun toString(): String =
        "MicroOnboardingAddVehicleResult(vehicle=$vehicle, shouldOfferCameraParking=$shouldOfferCameraParking)"
}
