/*
 * Immutable two-way map. removeKeys drops the given keys, and their values, from both directions,
 * and returns the same instance when none of the keys is present.
 */
package app.common

data class BiMap<K, V>(val map: Map<K, V>, val reversedMap: Map<V, K>) {
    fun removeKeys(keys: List<K>): BiMap<K, V> {
        val values = ArrayList<V>()
        keys.forEach { key ->
            map[key]?.let {
                values.add(it)
            }
        }
        if (values.isNotEmpty()) {
            val map_ = map - keys.toSet()
            val reversedMap_ = reversedMap - values.toSet()
            return BiMap(map_, reversedMap_)
        }
        return this
    }
}
