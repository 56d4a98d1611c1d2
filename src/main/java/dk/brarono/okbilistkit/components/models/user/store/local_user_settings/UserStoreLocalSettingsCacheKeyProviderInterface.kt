/*
 * Supplies the cache key under which local user settings are stored.
 */
package dk.brarono.okbilistkit.components.models.user.store.local_user_settings

interface UserStoreLocalSettingsCacheKeyProviderInterface {
    fun userStoreLocalSettingsCacheKey(): String
}
