/*
 * Outcome of the subscription check: Disallow carries nothing, while Allow carries the vehicle
 * found to hold a subscription.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.page_components

import dk.brarono.okdevicekit.entities.Vehicle

sealed class VelteTecSubscriptionVehicleSelection {
    object Disallow : VelteTecSubscriptionVehicleSelection()
    data class Allow(val vehicle: Vehicle) : VelteTecSubscriptionVehicleSelection()
}
