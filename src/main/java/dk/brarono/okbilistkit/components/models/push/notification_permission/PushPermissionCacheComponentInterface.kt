package dk.brarono.okbilistkit.components.models.push.notification_permission

/**
 * This interface defines all public methods for the user persistent storage regarding the push notifications permissions.
 */
interface PushPermissionCacheComponentInterface {
    /**
     * Verifies if it's the first time asking for permission.
     *
     * @return Boolean true, if the cached first time flag is set.
     */
    fun isFirstTimeAskingForPermission(): Boolean

    /**
     * Set if you want to update that cache first time flag
     *
     * @param firstTime Boolean
     */
    fun setFirstTimeAskingForPermission(firstTime: Boolean)

    /**
     * Get the date the app last asked for permission for the type.
     *
     * @param type Type of push notification.
     * @return Last date the app asked for permission as a [Long]
     */
    fun getLatestRequestPermissionDate(type: PushPermissionCacheDataType): Long

    /**
     * Updates the latest request permission date timestamp to be the current date.
     *
     * @param type Type of push notification.
     */
    fun updateLatestRequestPermissionDate(type: PushPermissionCacheDataType)
}
