/*
 * Serializable holder of only a badge's integer rawValue, without the sealed badge type.
 */
package dk.brarono.okbilistkit.entities.state

import kotlinx.serialization.Serializable

@Serializable
data class CardBadgeMigration(
    val rawValue: Int
)
