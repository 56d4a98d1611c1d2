/*
 * Models the page's outcome: Disallow when there is no subscription, or Allow carrying vehicle
 * info and an optional subscription.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program

import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct

sealed class WashSelectProgramState {

    object Disallow : WashSelectProgramState()

    /**
     * Not itself a state; the subscription is null when the selected vehicle has none.
     */
    data class Data (
            val vehicleInfo: VehicleInfo,
            val velteTecSubscriptionProduct: VelteTecSubscriptionProduct?
    )

    data class Allow(val data: Data) : WashSelectProgramState()
}
