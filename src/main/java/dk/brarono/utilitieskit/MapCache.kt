/*
 * Holds a list of cache-key providers plus a lookup map, serialized as dict.
 */
package dk.brarono.utilitieskit

import app.common.CacheKeyProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapCache<Value : CacheKeyProvider>(
    val values: MutableList<Value>,
) {
    // Values indexed by their cache key
    @SerialName("dict")
    val valuesByKey: HashMap<String, Value> = HashMap(values.associate { it.cacheKey to it })
}
