/*
 * Pairs a geographic location with the time it was recorded, so its age can be checked.
 */
package dk.brarono.okbilistkit.components.models.location_messages.status

import app.location2.GeoLocation
import java.util.Date

data class LatestLocation(
    val timestamp: Date,
    val location: GeoLocation,
)
