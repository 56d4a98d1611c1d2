/*
 * Gives access to the stored LocalUser in three ways: suspend calls that return Result2,
 * deprecated promise calls, and a Flow. It also offers a synchronous memory-cached value and a
 * store call, and inherits invalidation from the cache interface.
 */
package dk.brarono.okdevicekit.model.user

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.LocalUser
import kotlinx.coroutines.flow.Flow
import app.common.ObserverKey

interface UserStoreComponentInterface : InvalidateUserCacheComponentInterface {
    /**
     * Nullable and not suspending, so callers must handle the case where no user is held.
     */
    val memoryCachedUser: LocalUser?

    suspend fun getUser(): Result2<LocalUser, UserStoreComponentError>
    suspend fun getIsUserLoggedIn(): Boolean
    @Deprecated("")
    fun user(): Promise<LocalUser, Throwable, Any?>
    @Deprecated("")
    fun isUserLoggedIn(): Promise<Boolean, Throwable, Any?>
    fun store(user: LocalUser): Promise<Unit, Throwable, Any?>
    @Deprecated("")
    fun observeUser(observerKey: ObserverKey): Promise<Unit, Throwable, Any?>
    /**
     * Takes the same ObserverKey type as observeUser, so the two calls pair by key.
     */
    fun stopObserveUser(observerKey: ObserverKey)
    val userFlow: Flow<Result2<LocalUser, UserStoreComponentError>>
}
