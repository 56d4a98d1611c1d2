/*
 * Declares add-or-update, clear and read operations for a cache whose read type can differ from
 * what it stores.
 */
package dk.brarono.cachekit

interface OKCacheComponentProtocol<CacheData, Response> {
    fun addOrUpdateCache(data: CacheData)
    fun clear()
    fun readCache() : Response
}
