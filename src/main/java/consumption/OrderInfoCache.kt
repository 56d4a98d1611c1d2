/*
 * Wraps an OKCache of order info so that exceptions from reading or writing are logged through
 * Logger2 instead of being thrown.
 */
package consumption

import app.logging2.Logger2
import dk.brarono.cachekit.OKCache
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo

class OrderInfoCache(val cache: OKCache<BrareRixAppSheetsOrderInfo>) {
    @Suppress("TooGenericExceptionCaught")
    fun readOrderInfo(): BrareRixAppSheetsOrderInfo =
        try {
            // A failed read, including a cached value of another type failing this cast, yields
            // the default instance.
            cache.readCache() as BrareRixAppSheetsOrderInfo
        } catch (e: Exception) {
            Logger2.log("[ERROR] ${e.localizedMessage}")
            BrareRixAppSheetsOrderInfo.defaultInstance
        }

    @Suppress("TooGenericExceptionCaught")
    fun writeOrderInfo(orderInfo: BrareRixAppSheetsOrderInfo) {
        try {
            cache.cache(orderInfo)
        } catch (e: Exception) {
            Logger2.log("${e.localizedMessage}")
        }
    }
}
