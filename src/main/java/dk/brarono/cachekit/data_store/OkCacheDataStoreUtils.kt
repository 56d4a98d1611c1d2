package dk.brarono.cachekit.data_store

/**
 * Makes it convenient to map an instance of [OkCacheDataStore<T>] to an [OkCacheDataStore<E>].
 * @param transform [transform] used for transforming [OkCacheDataStore<T>] into [OkCacheDataStore<E>]
 * @param reversedTransform [reversedTransform] Inverted of [transform]
 * @return A [OkCacheDataStore<E>] instance
 */
fun <T, E> OkCacheDataStore<T>.map(
    transform: (T) -> E,
    reversedTransform: (E) -> T
): OkCacheDataStore<E> = MappedCache(this, transform, reversedTransform)
