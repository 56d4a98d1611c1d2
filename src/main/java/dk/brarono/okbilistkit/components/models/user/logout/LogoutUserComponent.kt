/*
 * Logs the current user out, or deletes the user, through a remote API call inside an async block,
 * while the caller gets a promise at once. On success both paths run clearUserStore, which
 * invalidates the user store, removes two login messages, invalidates API messages and then
 * signals logout. On failure an error not yet handled goes to the error handler, and the promise
 * is rejected with a logoutFailure flagged as handled. The API component is fetched from the
 * provider and cast on every call, and the error handler is cast from its Marker type.
 */
package dk.brarono.okbilistkit.components.models.user.logout

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import javax.inject.Provider
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface
import dk.brarono.okbilistkit.components.models.user.api.UserRequestError
import dk.brarono.okbilistkit.components.models.user.flow.UserMessagesRefreshServiceProviderInterface
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface
import dk.brarono.okdevicekit.model.user.UserLoginActionNotifyingInterface
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface

class LogoutUserComponent(
    private val deviceComponent: DeviceIdComponentInterface,
    private val deviceCacheWriteComponent: DeviceCacheWriteInterface,
    private val deviceObserverNotifyingComponent: DeviceObserverNotifyingComponentInterface,
    private val userStoreComponent: UserStoreComponentInterface,
    private val errorHandlerComponent: Marker,
    private val userMessagesRefreshServiceProvider: UserMessagesRefreshServiceProviderInterface,
    private val userLoginActionNotifyingComponent: UserLoginActionNotifyingInterface,
    private val messagesComponent: MessagesComponentInterface,
    private val createUserApiComponent: Provider<*>
) : Component(), LogoutUserComponentInterface {

    /**
     * Each message is found by the messageId of a newly built Message.Creator message, so removal
     * relies on those factories giving the same ids each time.
     */
    private fun clearMessages() {
        messagesComponent.removeMessageWithIdentifier(Message.Creator.userLoginCreditAgreementMessage().messageId)
        messagesComponent.removeMessageWithIdentifier(Message.Creator.userLoginCreditAgreementMessageNotValidated().messageId)
    }

    /**
     * Each promise is awaited before the next step, so digLogOut is sent only after the store and
     * the API messages are invalidated.
     */
    private suspend fun clearUserStore() {
        userStoreComponent.invalidate().waitForResult()
        clearMessages()

        userMessagesRefreshServiceProvider.invalidateAPIMessages().waitForResult()
        userLoginActionNotifyingComponent.digLogOut()
    }

    /**
     * Clearing finishes before the promise resolves, so a caller that sees true also sees the
     * emptied store.
     */
    private suspend fun handleSuccess(promise: Promise<Boolean, Throwable, Any?>) {
        clearUserStore()
        promise.returnValue(true)
    }

    /**
     * The device is persisted before observers are notified, so the cache already holds it when
     * they are told.
     */
    private fun updateDevice(updatedDevice: Device) {
        deviceCacheWriteComponent.persist(updatedDevice)
        deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(updatedDevice)
    }

    override fun deleteUser(): Promise<Boolean, Throwable, Any?> {
        val promise = Promise<Boolean, Throwable, Any?>()

        async {
            val deviceId = deviceComponent.deviceId().waitForResult()
                .valueOrNull!!

            val result =
                (createUserApiComponent.get() as UserApiComponentInterface)
                    .deleteUser(deviceId)
                    .waitForResult()

            when (val error = result.errorOrNull) {
                null -> {
                    result.valueOrNull!!.let {
                        updateDevice(it.deletedUserData.device)
                        // The local store is cleared whatever the returned status, so a status
                        // other than 2 still leaves the user logged out locally while the promise
                        // resolves false.
                        clearUserStore()
                        // Only a status code of 2 counts as a deleted user
                        promise.returnValue(it.deletedUserData.status.statusCode == 2)
                    }
                }
                else -> {
                    // Recovery runs only for errors not yet handled, and is awaited so the
                    // rejection below comes after it.
                    if (!error.isHandled) {
                        (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                    }

                    // The original error is replaced by a generic failure marked as handled, so
                    // callers that check isHandled do not recover from it a second time.
                    promise.returnError(LogoutError.logoutFailure().apply { isHandled = true })
                }
            }
        }

        return promise
    }

    override fun logout(): Promise<Boolean, Throwable, Any?> {
        val promise = Promise<Boolean, Throwable, Any?>()

        async {
            // With no stored user there is nothing to log out remotely, so the promise resolves
            // true without any API call.
            val localUser = userStoreComponent.user().waitForResult()
                .valueOrNull ?: return@async promise.returnValue(true)

            val result =
                (createUserApiComponent.get() as UserApiComponentInterface)
                    .logout(localUser.remoteUser.token)
                    .waitForResult()

            when (val error = result.errorOrNull) {
                null -> {
                    handleSuccess(promise)
                }
                is UserRequestError.definedError -> {
                    // This error code is treated as a successful logout as well
                    if (error.code == 10023) {
                        handleSuccess(promise)
                    } else {
                        // Any other defined error code fails the logout in the same way as the
                        // errors in the branch below.
                        if (!error.isHandled) {
                            (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                        }

                        promise.returnError(LogoutError.logoutFailure().apply { isHandled = true })
                    }
                }
                else -> {
                    if (!error.isHandled) {
                        (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                    }

                    promise.returnError(LogoutError.logoutFailure().apply { isHandled = true })
                }
            }
        }

        return promise
    }

}
