package dk.brarono.cachekit.data_store

import dk.brarono.cachekit.OKCacheProtocol

/**
 * Transform an [OkCacheDataStore] into a [OKCacheProtocol].
 */
fun <T : Any> OkCacheDataStore<T>.toOkCache(): OKCacheProtocol<T> = BlockingOkCache(this)
