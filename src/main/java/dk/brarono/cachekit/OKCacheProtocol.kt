/*
 * Contract for a single-key cache with a change flow, a throwing read, a null-returning read and
 * removal.
 */
package dk.brarono.cachekit

import kotlinx.coroutines.flow.Flow

@Deprecated(message = "Use CacheInstanceProtocol instead")
interface OKCacheProtocol<CacheData : Any>  {
    val cacheFlow: Flow<CacheData?>

    fun cache(data: CacheData)
    fun readCache(): CacheData
    fun readCacheOrNull(): CacheData?
    fun removeCache()
}
