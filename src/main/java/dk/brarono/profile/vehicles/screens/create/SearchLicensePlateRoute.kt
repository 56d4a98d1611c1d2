/*
 * Serializable type-safe navigation key for the license-plate search start destination.
 */
package dk.brarono.profile.vehicles.screens.create

import kotlinx.serialization.Serializable

@Serializable
internal object SearchLicensePlateRoute
