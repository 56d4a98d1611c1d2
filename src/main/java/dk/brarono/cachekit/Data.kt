/*
 * Wraps an already serialized string so kotlinx serialization can encode it again.
 */
package dk.brarono.cachekit

import kotlinx.serialization.Serializable

@Serializable
data class Data(val serializedData: String)
