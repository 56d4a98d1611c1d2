package app.flow

import app.location2.GeoLocation
import dk.brarono.parkingkit.entities.areas.ParkingArea

/**
 * The parking module's request to show the parking micro onboarding for [parkingArea], with where
 * the user's vehicle stands when that is known.
 */
data class ParkingMicroOnboarding(
    val parkingArea: ParkingArea,
    val vehicleLocation: GeoLocation?,
) : PermissionRequest
