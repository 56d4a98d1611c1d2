/*
 * Immutable snapshot of what the vehicles page shows and allows.
 */
package dk.brarono.okbilistkit.components.pages.user.vehicles

import dk.brarono.okdevicekit.entities.Vehicle

data class VehiclesPage(
    val canAddVehicles: Boolean,
    val vehicles: List<Vehicle>,
    val undercarriageRinseDisabled: Boolean,
)
