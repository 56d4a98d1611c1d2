package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo

/**
 * Popover entry for one vehicle; velteTecSubscriptionTitle defaults to null when none is given.
 */
data class StationPopoverVehicle(
    val vehicleInfo: VehicleInfo,
    val velteTecSubscriptionTitle: String? = null,
)
