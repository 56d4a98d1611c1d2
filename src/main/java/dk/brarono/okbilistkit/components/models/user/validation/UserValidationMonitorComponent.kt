/*
 * Derives a user's validation status from the user store and broadcasts validation events to keyed
 * observers. The status flow and the one-shot getter share one rule: a user that needs no
 * validation counts as validated, otherwise the remote validated flag decides, and a missing user
 * is not validated. Each call to didValidate sends a validated progress notification to every
 * registered observer promise. Observers are held in a WeakHashMap, so an entry is dropped once
 * its key is no longer referenced elsewhere.
 */
package dk.brarono.okbilistkit.components.models.user.validation

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.credit_agreement.UserValidationStatus
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.WeakHashMap

class UserValidationMonitorComponent(private val userStoreComponent: UserStoreComponentInterface, ) : Component(), UserValidationMonitorInterface {
    override val userValidationStatusFlow: Flow<UserValidationStatus> =
        userStoreComponent.userFlow.map { userValue ->
            userValue.valueOrNull?.toValidationStatus() ?: UserValidationStatus.notValidated
        }

    private fun LocalUser.toValidationStatus() : UserValidationStatus {
        return if (!remoteUser.validationRequired) {
            UserValidationStatus.validated
        } else {
            if (this.remoteUser.isValidated) {
                UserValidationStatus.validated
            } else {
                UserValidationStatus.notValidated
            }
        }
    }

    private val observers = WeakHashMap<ObserverKey, Promise<UserValidationStatus, Throwable, UserValidationStatus>>()

    override fun didValidate() {
        async {
            observers.values.forEach { promise ->
                promise.notify(UserValidationStatus.validated)
            }
        }
    }

    /**
     * Waits for the store's user result, and a missing user value yields notValidated instead of
     * an error.
     */
    override fun getUserValidationStatus(): Promise<UserValidationStatus, Throwable, Any?> = promiseAsync {
        val user = userStoreComponent.user().waitForResult().valueOrNull

        if (user == null) {
            success(UserValidationStatus.notValidated)
        } else {
            val status = user.toValidationStatus()
            success(status)
        }
    }

    /**
     * The returned promise only ever receives notify calls from didValidate here; nothing in this
     * class completes it.
     */
    override fun observeUserValidationStatus(key: ObserverKey): Promise<UserValidationStatus, Throwable, UserValidationStatus> =
        Promise<UserValidationStatus, Throwable, UserValidationStatus>().also {
            async {
                observers[key] = it
            }
        }
}
