package dk.brarono.okbilistkit.components.models.user.store

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.user.LocalUserSettings

internal interface UserStoreLocalSettingsServiceProviderInterface {
    /**
     * A null result makes UserStoreComponent create and store default settings.
     */
    fun localUserSettings(): Promise<Any?, Throwable, Any?>
    fun invalidate(): Promise<Any?, Throwable, Any?>
    fun storeLocalUserSettings(localUserSettings: LocalUserSettings): Promise<Any?, Throwable, Any?>
}
