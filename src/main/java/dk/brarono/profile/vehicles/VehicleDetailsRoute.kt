package dk.brarono.profile.vehicles

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation route to one vehicle's details, keyed by its id.
 */
@Serializable data class VehicleDetailsRoute(val vehicleId: String)
