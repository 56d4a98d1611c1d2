package dk.brarono.okdevicekit.model.user

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.LocalUser
import app.common.ObserverKey

interface UserStoreServiceProviderInterface {
    fun user(): Promise<LocalUser, Error, Any?>
    /**
     * Same signature as InvalidateUserCacheComponentInterface.invalidate, but this interface does
     * not extend it.
     */
    fun invalidate(): Promise<Unit, Error, Any?>
    fun observeUser(key: ObserverKey): Promise<Unit, Error, Any?>
}
