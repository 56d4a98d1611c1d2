/*
 * Promise-based storage for the per-user local settings: read, store and invalidate them, used by
 * UserStoreComponent when it merges them into LocalUser.
 */
package dk.brarono.okbilistkit.components.models.user.store

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.user.LocalUserSettings

internal interface UserStoreLocalSettingsServiceProviderInterface {
    fun localUserSettings(): Promise<LocalUserSettings, Throwable, Any?>
    fun invalidate(): Promise<Unit, Throwable, Any?>
    fun storeLocalUserSettings(localUserSettings: LocalUserSettings): Promise<Unit, Throwable, Any?>
}
