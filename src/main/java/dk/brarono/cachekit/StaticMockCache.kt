/*
 * Cache fixed to the constructor value: writes and removal are ignored, so every read returns it.
 */
package dk.brarono.cachekit

import kotlinx.coroutines.flow.flowOf

class StaticMockCache<T : Any>(private  val data: T) : OKCacheProtocol<T> {
    override val cacheFlow = flowOf(data)
    override fun readCache(): T = data
    override fun readCacheOrNull(): T = data
    override fun cache(data: T) {}
    override fun removeCache() {}
}
