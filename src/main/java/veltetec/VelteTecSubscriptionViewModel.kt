/*
 * Builds the display state for one subscription by finding its vehicle by registration number
 * among the given vehicles, then either shows "brand model" or flags the vehicle as not found.
 */
package veltetec

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.jalverex.entities.VelteTecSubscription
import shape.dk.okbil.library.OKDaldaTraCreator as FlowBuilder

class VelteTecSubscriptionViewModel(
    val subscription: VelteTecSubscription,
    val vehicles: List<Vehicle>,
    val callback: FlowBuilder?,
    val allowed: Boolean
) {
    val vehicleDescription = ObservableField("")
    val registrationNumber = ObservableField(subscription.vehicleRegistrationNumber)
    val vehicleNotFound = ObservableBoolean(false)

    init {
        // When several vehicles share the registration number, the first one in list order is
        // used.
        val matchingRegistrationNumber = vehicles.map { it.registrationNumber }
            .firstOrNull { it == subscription.vehicleRegistrationNumber }
        if (matchingRegistrationNumber != null) {
            val vehicle = vehicles.first { it.registrationNumber == matchingRegistrationNumber }
            val vehicleBrand = vehicle.brand
            val vehicleModel = vehicle.model
            // A matched vehicle that lacks a brand or a model is still flagged as not found, and
            // the description stays empty; brand "VW" with model "Golf" gives "VW Golf".
            if (vehicleBrand == null || vehicleModel == null) {
                vehicleNotFound.set(true)
            } else {
                vehicleDescription.set("$vehicleBrand $vehicleModel")
            }
        } else {
            vehicleNotFound.set(true)
        }
    }
}
