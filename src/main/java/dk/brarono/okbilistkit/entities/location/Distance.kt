/*
 * Pairs a display text with an integer value, serializable through kotlinx.serialization.
 */
package dk.brarono.okbilistkit.entities.location

import kotlinx.serialization.Serializable

@Serializable
class Distance(
    val text: String,
    val value: Int
)
