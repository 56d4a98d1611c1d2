package dk.brarono.okbilistkit.components.models.push.notification_permission

import dk.brarono.cachekit.OKCacheWithDefault
import java.util.Date
import kotlinx.serialization.builtins.serializer

/**
 * This class is used for storing when the app last asked for push notification permission for a specific type.
 * It also stores whether the app is asking the user for permission for the first time.
 */
class PushPermissionCacheComponent : PushPermissionCacheComponentInterface {
    companion object {
        /**
         * Persisted key; renaming it loses the stored flag, so every user is treated as asking for
         * the first time again.
         */
        private const val PREF_FIRST_TIME_PERMISSION_KEY = "first_time_notification_permission_request"
    }

    // Cache
    private val parkingCache = OKCacheWithDefault<Long>(PushPermissionCacheDataType.Parking.key, false, Long.serializer(), 0L)

    /**
     * Both timestamp caches default to 0L, so a type never asked for reads as epoch zero.
     */
    private val messagesCache = OKCacheWithDefault<Long>(PushPermissionCacheDataType.Messages.key, false, Long.serializer(), 0L)

    /**
     * Defaults to true, so a fresh install counts as first time until the flag is saved as false.
     */
    private val firstTimeCache = OKCacheWithDefault<Boolean>(PREF_FIRST_TIME_PERMISSION_KEY, false, Boolean.serializer(), true)

    /**
     * Returns true if this is the first time asking for permission
     */
    override fun isFirstTimeAskingForPermission(): Boolean {
        return firstTimeCache.readCache()
    }

    /**
     * Saves the first-time flag to the cache
     */
    override fun setFirstTimeAskingForPermission(firstTime: Boolean) {
        firstTimeCache.cache(firstTime)
    }

    /**
     * Get the date the app last asked for permission for the type.
     *
     * @param type Type of push notification.
     * @return Last date the app asked for permission as a [Long]
     */
    override fun getLatestRequestPermissionDate(type: PushPermissionCacheDataType): Long {
        // Exhaustive over the enum; a new type needs its own cache and a branch here and in the
        // update.
        return when (type) {
            PushPermissionCacheDataType.Parking -> parkingCache.readCache()
            PushPermissionCacheDataType.Messages -> messagesCache.readCache()
        }
    }

    /**
     * Updates the latest request permission date timestamp to be the current date.
     *
     * @param type Type of push notification.
     */
    override fun updateLatestRequestPermissionDate(type: PushPermissionCacheDataType) {
        // Milliseconds since the epoch, matching the Long read back by the getter.
        val currentTime = Date().time
        when (type) {
            PushPermissionCacheDataType.Parking -> parkingCache.cache(currentTime)
            PushPermissionCacheDataType.Messages -> messagesCache.cache(currentTime)
        }
    }
}
