/*
 * Remembers whether the MobilePay dialog has been shown, keeping a Boolean in an
 * OKCacheWithDefault under a fixed key.
 */
package dk.brarono.okbilistkit.components.pages.find.parking

import dk.brarono.cachekit.OKCacheWithDefault
import kotlinx.serialization.builtins.serializer

class ParkingMobilePayDialogCache {

    private val cache = OKCacheWithDefault<Boolean>(MOBILE_PAY_DIALOG_CACHE_KEY, false, Boolean.serializer(), false)

    fun clearCache() = synchronized(syncLock) { cache.removeCache() }

    fun hasBeenShown(): Boolean {
        return cache.readCache()
    }

    /**
     * Calling it with no argument records true, while passing false overwrites the stored value
     * instead of removing the entry.
     */
    fun setHasBeenShown(shown: Boolean = true) {
        synchronized(syncLock) { cache.cache(data = shown) }
    }

    companion object {
        private const val MOBILE_PAY_DIALOG_CACHE_KEY = "shape.dk.okbil.parking.mobilepay.dialog"
        /**
         * The lock lives in the companion, so clear and write calls from every instance share one
         * monitor, while hasBeenShown reads without taking it.
         */
        private val syncLock = Any()
    }
}
