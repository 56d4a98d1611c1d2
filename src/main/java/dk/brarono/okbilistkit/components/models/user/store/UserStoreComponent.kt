/*
 * Builds a LocalUser by joining the user from userStoreServiceProvider with locally stored
 * settings, and creates and saves default settings when none exist. Each getUser that succeeds,
 * and each store and invalidate, passes its result to notifyObservers. notifyObservers feeds two
 * channels: keyed Promise observers and a shared flow that replays its last value.
 * memoryCachedUser reads that replayed value. The deprecated Promise methods wrap the suspend
 * getUser or the same observer registry.
 */
package dk.brarono.okbilistkit.components.models.user.store

import app.common.ObserverKey
import com.google.android.gms.internal.mlkit_vision_barcode.lc_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result2
import dk.brarono.componentkit3.toResult
import dk.brarono.okbilistkit.entities.user.LocalUserSettings
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.model.user.UserStoreComponentError
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.okdevicekit.model.user.UserStoreServiceProviderInterface
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.y

internal class UserStoreComponent(
    private val userStoreServiceProvider: UserStoreServiceProviderInterface,
    private val userStoreLocalSettingsServiceProvider: UserStoreLocalSettingsServiceProviderInterface
) : Component(), UserStoreComponentInterface {

    /**
     * There is one promise per key, so registering again with an existing key replaces the earlier
     * promise.
     */
    private val observers = ConcurrentHashMap<ObserverKey, Promise<Unit, Throwable, Any?>>()
    /**
     * With replay = 1 the latest result stays readable without suspending; the cache is empty
     * until the first emission.
     */
    private val userMsFlow = MutableSharedFlow<Result2<LocalUser, UserStoreComponentError>>(replay = 1)

    override val userFlow = y.m(y.z(userMsFlow, flow {
        emit(getUser())
    }))

    /**
     * This runs a full getUser, so observers and the flow are notified as a side effect.
     */
    override suspend fun getIsUserLoggedIn(): Boolean {
        val user = getUser().valueOrNull
        return user != null
    }

    override val memoryCachedUser: LocalUser?
        get() {
            // Returns null before any emission and after invalidate, because the last entry is
            // then the userUnavailable error.
            return userMsFlow.replayCache.lastOrNull()?.valueOrNull
        }

    /**
     * Only a missing provider user gives an error; missing local settings are replaced by defaults
     * with hasSubmittedAddress false, which are stored before the user is built.
     */
    override suspend fun getUser(): Result2<LocalUser, UserStoreComponentError> {
        val user = userStoreServiceProvider.user().waitForResult().valueOrNull
            ?: return Result2.Error(UserStoreComponentError.userUnavailable)
        val localSettings = userStoreLocalSettingsServiceProvider.localUserSettings()
            .waitForResult().valueOrNull
            ?: LocalUserSettings(false, lc_2.b(user.email)).apply {
                userStoreLocalSettingsServiceProvider.storeLocalUserSettings(this).waitForResult()
            }
        val localUser = LocalUser(user, localSettings.hasSubmittedAddress)
        notifyObservers(localUser)
        return Result2.Success(localUser)
    }

    /**
     * Both invalidations are awaited before observers get null, so listeners are told only after
     * both providers have finished.
     */
    override fun invalidate(): Promise<Unit, Throwable, Any?> {
        return promiseAsync {
            userStoreServiceProvider.invalidate().waitForResult()
            userStoreLocalSettingsServiceProvider.invalidate().waitForResult()
            notifyObservers(null)
            success(Unit)
        }
    }

    @Deprecated("")
    override fun isUserLoggedIn(): Promise<Boolean, Throwable, Any?> {
        return promiseAsync {
            val user = user().waitForResult().valueOrNull
            if (user != null) {
                success(true)
            } else {
                success(false)
            }
        }
    }

    @Deprecated("")
    override fun observeUser(observerKey: ObserverKey): Promise<Unit, Throwable, Any?> {
        // The promise is returned at once; registration and the first notification run later and
        // pass the user, or null if the lookup failed.
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            observers[observerKey] = promise
            val userResult = user().waitForResult()
            promise.notify(userResult.valueOrNull)
        }
        return promise
    }

    override fun stopObserveUser(observerKey: ObserverKey) {
        async {
            observers.remove(observerKey)
        }
    }

    /**
     * Only the local settings (address flag and analytics id) are persisted; the provider's user
     * is not written.
     */
    override fun store(user: LocalUser): Promise<Unit, Throwable, Any?> {
        return promiseAsync {
            val localUserSettings = LocalUserSettings(user.hasSubmittedAddress, user.analyticsId())
            userStoreLocalSettingsServiceProvider.storeLocalUserSettings(localUserSettings)
                .waitForResult()
            notifyObservers(user)
            success(Unit)
        }
    }

    @Deprecated("")
    override fun user(): Promise<LocalUser, Throwable, Any?> {
        val promise = Promise<LocalUser, Throwable, Any?>()
        coroutineScope.launch {
            val result = getUser().toResult()
            promise.returnResult(result)
        }
        return promise
    }

    private suspend fun notifyObservers(localUser: LocalUser?) {
        observers.values
            .forEach { it.notify(localUser) }

        // Null becomes a userUnavailable error in the flow, so flow collectors and
        // memoryCachedUser both see that no user is present.
        if (localUser != null) {
            userMsFlow.emit(Result2.Success(localUser))
        } else {
            userMsFlow.emit(Result2.Error(UserStoreComponentError.userUnavailable))
        }
    }
}
