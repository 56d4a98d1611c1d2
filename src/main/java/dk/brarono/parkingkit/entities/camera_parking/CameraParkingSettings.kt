/*
 * Holds serializable camera parking settings; the confetti page flag defaults to false.
 */
package dk.brarono.parkingkit.entities.camera_parking

import kotlinx.serialization.Serializable

@Serializable
data class CameraParkingSettings(
    val isConfettiPageShown: Boolean = false
)
