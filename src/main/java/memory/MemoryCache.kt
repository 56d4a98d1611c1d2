package memory

/** Values kept in memory by key ([entries]) and the keys in the order they were stored ([keys]). */
class MemoryCache {
    val entries: MutableMap<Any?, Any?> = HashMap()
    val keys: MutableList<Any?> = ArrayList()
}
