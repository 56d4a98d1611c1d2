package cache

/**
 * A LinkedHashMap made with its capacity, load factor and ordering: in access order when
 * [accessOrder] is true (the least recently used entry first), else in insertion order.
 */
class LruMap<K, V>(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<K, V>(initialCapacity, loadFactor, accessOrder)
