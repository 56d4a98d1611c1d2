/*
 * Describes how the station popover's vehicle picker is set up. Standard carries an optional
 * preselected vehicle. ShowVelteTecInfo carries the grouping choice, optional vehicle info and
 * optional preloaded subscription products. The two accessors read the selected vehicle and the
 * vehicle info the same way for both cases.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct

sealed class VehicleSelectionSetupData {
    data class Standard(
        val selectedVehicle: Vehicle?
    ) : VehicleSelectionSetupData()

    /**
     * Leaving velteTecSubscriptionProducts null makes the page component fetch subscriptions
     * itself.
     */
    data class ShowVelteTecInfo(
        val groupVehiclesWithoutSubscription: Boolean,
        val vehicleInfo: VehicleInfo?,
        val velteTecSubscriptionProducts: List<VelteTecSubscriptionProduct>? = null
    ) : VehicleSelectionSetupData()

    /**
     * For ShowVelteTecInfo this is null whenever vehicleInfo is null.
     */
    fun selectedVehicle(): Vehicle? =
        when (this) {
            is Standard ->
                selectedVehicle

            is ShowVelteTecInfo ->
                vehicleInfo?.let { it.vehicle() }
        }

    /**
     * Standard carries no vehicle info, so it always yields null here.
     */
    fun vehicleInfo(): VehicleInfo? =
        when (this) {
            is Standard -> null
            is ShowVelteTecInfo -> vehicleInfo
        }

}
