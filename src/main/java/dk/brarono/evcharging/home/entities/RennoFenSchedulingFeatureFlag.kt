/*
 * Serializable two-state flag; the lowercase constant names are the serialized values.
 */
package dk.brarono.evcharging.home.entities

import kotlinx.serialization.Serializable

@Serializable
enum class RennoFenSchedulingFeatureFlag {
    enabled,
    disabled
}
