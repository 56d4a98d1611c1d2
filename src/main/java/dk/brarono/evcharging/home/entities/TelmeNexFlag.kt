/*
 * Serializable three-state flag; kotlinx encodes each constant by its lowercase name.
 */
package dk.brarono.evcharging.home.entities

import kotlinx.serialization.Serializable

@Serializable
enum class TelmeNexFlag {
    enabled,
    disabled,
    restricted
}
