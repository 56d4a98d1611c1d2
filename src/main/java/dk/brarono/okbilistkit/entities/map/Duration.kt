/*
 * Holds a mutable duration; missing keys decode as null text and zero value.
 */
package dk.brarono.okbilistkit.entities.map

import kotlinx.serialization.Serializable

@Serializable
data class Duration(
    var text: String? = null,
    var value: Int = 0
)
