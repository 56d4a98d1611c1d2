/*
 * Keeps the value in a MutableStateFlow, so cacheFlow collectors get the current value, then each
 * change; null means empty, and writing an equal value emits nothing.
 */
package dk.brarono.cachekit.data_store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class OKInMemoryCache<T>(initValue: T? = null) : OkCacheDataStore<T> {
    private val _cf = MutableStateFlow(initValue)

    override val cacheFlow: Flow<T?>
        get() = _cf

    override suspend fun cache(data: T) {
        _cf.value = data
    }

    override suspend fun readCache(): T? =
        _cf.value

    override suspend fun removeCache() {
        _cf.value = null
    }
}
