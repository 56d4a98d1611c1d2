/*
 * Serializable route step that joins a start point and an end point with its polyline.
 */
package dk.brarono.okbilistkit.entities.map

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses these snake_case property names as the keys, so renaming them changes
 * the serialized form.
 */
@Serializable
data class Steps(val start_location: StepLocation, val end_location: StepLocation, val polyline: OverviewPolyLine)
