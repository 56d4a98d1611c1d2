package dk.brarono.profile.vehicles

import kotlinx.serialization.Serializable

/**
 * Argument-free navigation route for the vehicle list, also used as pop target.
 */
@Serializable object VehicleListRoute
