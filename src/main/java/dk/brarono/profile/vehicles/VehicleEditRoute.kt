package dk.brarono.profile.vehicles

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation route to the edit screen for one vehicle id.
 */
@Serializable data class VehicleEditRoute(val vehicleId: String)
