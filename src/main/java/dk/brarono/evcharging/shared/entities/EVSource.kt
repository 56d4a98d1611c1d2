/*
 * Enumerates charging sources, each keyed by a string value.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.Serializable

@Serializable
enum class EVSource(val value: String) {
    OK("OK"),
    Roaming("Roaming");

    companion object {
        /**
         * Matching is exact, and any unmatched value yields OK instead of failing.
         */
        fun fromValue(value: String): EVSource = entries.find { it.value == value } ?: OK
    }
}
