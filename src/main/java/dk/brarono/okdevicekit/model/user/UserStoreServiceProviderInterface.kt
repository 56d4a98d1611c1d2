/*
 * Supplies a User, cache invalidation and keyed observation, each as a promise that fails with
 * Throwable.
 */
package dk.brarono.okdevicekit.model.user

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.User
import app.common.ObserverKey

interface UserStoreServiceProviderInterface {
    fun user(): Promise<User, Throwable, Any?>
    fun invalidate(): Promise<Unit, Throwable, Any?>
    fun observeUser(key: ObserverKey): Promise<Unit, Throwable, Any?>
}
